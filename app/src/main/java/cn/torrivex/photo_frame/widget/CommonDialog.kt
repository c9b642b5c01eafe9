/*
 * A configurable prompt dialog. Callers fill its fields through the setters, and onCreate reads
 * them once to inflate DialogCommonBinding, set the texts and choose which rows are visible.
 * onCreate runs on the first show(), so every setter must be called before that. Later changes are
 * never pushed to the views.
 */
package cn.torrivex.photo_frame.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import cn.torrivex.photo_frame.databinding.DialogCommonBinding

/**
 * 通用对话框。type 0：标题 + 两个按钮；1：标题 + 内容 + 两个按钮；2：联系客服；4：只有标题和内容的说明（如权限说明）
 */
class CommonDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    private lateinit var binding: DialogCommonBinding
    /**
     * Only 1, 2 and 4 change the layout. The default 0, or any other value, shows the title with
     * both buttons.
     */
    private var type = 0
    private var top = false
    private var title: String? = null
    private var content: String? = null
    private var agreeText: String? = null
    private var disagreeText: String? = null
    private var agree: (() -> Unit)? = null
    private var disagree: (() -> Unit)? = null
    private var contact: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            if (top) setGravity(Gravity.TOP)
        }
        binding.tvTitle.text = title
        binding.tvContent.text = content
        // A label is replaced only when one was set, so null keeps the layout's text.
        agreeText?.let { binding.btnAgree.text = it }
        disagreeText?.let { binding.btnDisagree.text = it }
        binding.frameBannerContainer.visibility = View.GONE
        binding.tvContent.visibility = if (type == 1 || type == 4) View.VISIBLE else View.GONE
        binding.linearDialogContact.visibility = if (type == 2) View.VISIBLE else View.GONE
        binding.linearBtn.visibility = if (type == 4) View.GONE else View.VISIBLE
        binding.btnAgree.visibility = if (type == 2) View.GONE else View.VISIBLE
        // The buttons only invoke their callbacks and nothing here dismisses the dialog, so a
        // callback must call dismiss() itself. A button with no callback does nothing.
        binding.btnAgree.setOnClickListener { agree?.invoke() }
        binding.btnDisagree.setOnClickListener { disagree?.invoke() }
        binding.tvOnlineContact.setOnClickListener { contact?.invoke() }
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setTop(top: Boolean) {
        this.top = top
    }

    /**
     * A String argument resolves to this overload rather than Dialog.setTitle(CharSequence), so
     * the text goes to tv_title at creation and not to the window title.
     */
    fun setTitle(title: String) {
        this.title = title
    }

    fun setContent(content: String) {
        this.content = content
    }

    fun setAgreeText(text: String) {
        agreeText = text
    }

    fun setDisagreeText(text: String) {
        disagreeText = text
    }

    fun setAgree(listener: () -> Unit) {
        agree = listener
    }

    fun setDisagree(listener: () -> Unit) {
        disagree = listener
    }

    fun setContact(listener: () -> Unit) {
        contact = listener
    }
}
