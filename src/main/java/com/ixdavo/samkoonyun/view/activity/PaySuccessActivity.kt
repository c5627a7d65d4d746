/*
 * Confirmation screen shown after a payment. Both the main button and the back key only start
 * MainActivity, and handleReturnData ignores whatever it receives.
 */
package com.ixdavo.samkoonyun.view.activity

import android.content.Intent
import android.os.Bundle
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.ActivityPaySuccessBinding
import com.ixdavo.samkoonyun.view.BaseActivity

class PaySuccessActivity : BaseActivity() {
    private var binding: ActivityPaySuccessBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaySuccessBinding.inflate(
            layoutInflater
        )
        setContentView(binding!!.root)
        binding!!.titlebar?.setBackgroundResource(R.drawable.shape_gradient)
        binding!!.btnMain.setOnClickListener { backToMain() }
    }

    /**
     * Back opens MainActivity instead of performing the default back action.
     */
    override fun onBackPressed() {
        backToMain()
    }

    private fun backToMain() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun handleReturnData(data: String) {}
}
