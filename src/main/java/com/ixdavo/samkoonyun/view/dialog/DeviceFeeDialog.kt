/*
 * Lets the user pick a number of years for a device fee and then opens PayCheckActivity with the
 * id, SN, name and that count. The plus and minus buttons step the count, and their enabled states
 * hold it between 1 and 5.
 */
package com.ixdavo.samkoonyun.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.DialogDeviceFeeBinding
import com.ixdavo.samkoonyun.view.activity.PayCheckActivity

class DeviceFeeDialog(private val mContext: Context, private val id: Int, private val sn: String, private val name: String) : Dialog(mContext, R.style.ak_dialog_style) {
    private lateinit var binding: DialogDeviceFeeBinding
    /**
     * Selected year count, starting at 1 and bounded to 1..5 only by the buttons' enabled states.
     */
    private var number = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogDeviceFeeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.text = name
        binding.close.setOnClickListener { dismiss() }
        binding.yearPlus.setOnClickListener {
            number += 1
            binding.year.text = number.toString()
            // Going from 1 to 2 re-enables minus; going from 4 to 5 disables plus, so the count
            // cannot pass 5.
            when (number) {
                2 -> {
                    binding.yearMinus.isEnabled = true
                }
                5 -> {
                    binding.yearPlus.isEnabled = false
                }
            }
        }
        // Starts disabled because the count begins at 1, its lower bound.
        binding.yearMinus.isEnabled = false
        binding.yearMinus.setOnClickListener {
            number -= 1
            binding.year.text = number.toString()
            when (number) {
                1 -> {
                    binding.yearMinus.isEnabled = false
                }
                // Stepping down from 5 to 4 re-enables plus.
                4 -> {
                    binding.yearPlus.isEnabled = true
                }
            }
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnOk.setOnClickListener {
            if (number > 0) {
                dismiss()
                // The dialog is already dismissed; COUNT carries the chosen number of years.
                mContext.startActivity(
                    Intent(mContext, PayCheckActivity::class.java)
                        .putExtra("ID", id)
                        .putExtra("SN", sn)
                        .putExtra("NAME", name)
                        .putExtra("COUNT", number)
                )
            }
        }
    }

}
