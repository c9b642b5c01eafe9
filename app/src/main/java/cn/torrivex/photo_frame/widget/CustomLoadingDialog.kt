/*
 * A modal loading dialog that shows one message and cannot be cancelled by back press or outside
 * taps.
 */
package cn.torrivex.photo_frame.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import cn.torrivex.photo_frame.databinding.DialogLoadingCustomBinding

class CustomLoadingDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
	private lateinit var binding: DialogLoadingCustomBinding
	private var _msg: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DialogLoadingCustomBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// The message is copied only here, when the dialog is first shown, so setMessage must be
		// called before show for its text to appear.
		binding.tvMsg.text = _msg
		setCanceledOnTouchOutside(false)
		setCancelable(false)
	}

	fun setMessage(msg: String) {
		_msg = msg
	}
}
