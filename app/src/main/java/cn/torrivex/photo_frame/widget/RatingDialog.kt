/*
 * Inflates DialogRatingBinding and wires its two buttons. What rating actually does is left to the
 * onRate callback supplied by the caller.
 */
package cn.torrivex.photo_frame.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import cn.torrivex.photo_frame.databinding.DialogRatingBinding

/**
 * 评分对话框：去评分时调用 onRate 并关闭，取消时直接关闭
 */
class RatingDialog(context: Context, themeResId: Int, private val onRate: () -> Unit) :
    Dialog(context, themeResId) {
    private lateinit var binding: DialogRatingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRatingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnAgree.setOnClickListener {
            // Dismissed first, so the dialog is already closing when onRate runs.
            dismiss()
            onRate()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }
}
