/*
 * Shows the text returned by getComplaint for the current locale. The reply's desc field is placed
 * in a scrollable TextView.
 */
package com.ixdavo.samkoonyun.view.activity

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import com.ixdavo.samkoonyun.databinding.ActivityComplaintBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity
import java.util.Locale
import org.json.JSONObject

class ComplaintActivity : BaseActivity() {
    private lateinit var userPresenter: UserPresenter
    private lateinit var binding: ActivityComplaintBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComplaintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Lets the TextView scroll its own text without a ScrollView.
        binding.complaint.movementMethod = ScrollingMovementMethod.getInstance()
        userPresenter = UserPresenter()
        userPresenter.attachView(this)
        // The locale is sent in Java form, e.g. zh_CN.
        userPresenter.getComplaint(Locale.getDefault().toString())
    }

    override fun handleReturnData(data: String) {
        // A non-JSON reply throws JSONException out of this method. A missing desc shows empty
        // text.
        val jsonObject = JSONObject(data)
        binding.complaint.text = jsonObject.optString("desc")
    }
}
