/*
 * Shows the app's version name in a formatted label and opens the protocol or complaint screen
 * from their buttons. Data passed to handleReturnData is ignored.
 */
package com.ixdavo.samkoonyun.view.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.AboutVersionBinding
import com.ixdavo.samkoonyun.view.BaseActivity

class OwnerAboutVersion : BaseActivity() {

    private lateinit var binding: AboutVersionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AboutVersionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The version name may be null, and it is passed to the format string as it is.
        binding.aboutVersionTxt.text = String.format(
            getString(R.string.lblVersion),
            getVersionName(this)
        )

        // Each click starts a new activity on top of this one, which stays in the back stack.
        binding.protocol.setOnClickListener {
            val intent = Intent(this, ProtocolActivity::class.java)
            startActivity(intent)
        }

        binding.complaint.setOnClickListener {
            val intent = Intent(this, ComplaintActivity::class.java)
            startActivity(intent)
        }

    }


    override fun handleReturnData(data: String) {

    }

    companion object {
        /**
         * Reads versionName for this app's own package. On NameNotFoundException, it prints the
         * stack trace and returns null. The method is synchronized on the companion object.
         */
        @Synchronized
        private fun getVersionName(context: OwnerAboutVersion): String? {
            var verName: String? = null
            try {
                verName = context.packageManager
                    .getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return verName
        }
    }
}
