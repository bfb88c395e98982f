/*
 * Shows long text either collapsed to a line limit with an expand link appended, or in full with a
 * collapse link. Changing collapsed requests a layout, and onMeasure then reads the earlier
 * layout's line count to swap the text and maxLines before the real measurement. The collapse only
 * works on text given through setText(String), because onMeasure rebuilds everything from the
 * stored content.
 */
package com.sollenor.nicebook.thirdview

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.shuqinovel.controller.R

class ExpandText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    var collapsed = true
        set(value) {
            if (field != value) {
                field = value
                // Trigger the text to be re-measured and redrawn
                requestLayout()
            }
        }
    /**
     * Holds the plain text passed to setText(String). While it is empty, onMeasure changes
     * nothing.
     */
    private var content: String = ""
    private var truncated = false
    private val collapsedMaxLines: Int

    /**
     * Draws its range in blue without an underline and runs the action on click. The
     * LinkMovementMethod set in init is what delivers the clicks.
     */
    class ToggleClickSpan(private val action: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.BLUE
            ds.isUnderlineText = false
            super.updateDrawState(ds)
        }
    }

    init {
        // 获取自定义属性
        val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandView)
        // The line limit defaults to 6.
        collapsed = a.getBoolean(R.styleable.ExpandView_evCollapsed, true)
        collapsedMaxLines = a.getInt(R.styleable.ExpandView_evMaxLines, 6)
        // 读取其余自定义属性（当前未使用）
        a.getColor(R.styleable.ExpandView_evColor, Color.BLACK)
        a.getBoolean(R.styleable.ExpandView_evTrim, false)

        // The typed array has to be recycled once every attribute has been read.
        a.recycle()

        // 设置TextView的移动方法以支持链接点击
        movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // layout comes from an earlier pass, so a null layout skips the swap and line counts
        // describe the text that was measured last.
        if (!TextUtils.isEmpty(content) && layout != null) {
            // truncated records that the content exceeded the limit, so expanding later knows to
            // restore the full text. Only the collapsed state records it: the full text shown
            // after expanding also exceeds the limit and must not be set again.
            if (collapsed && layout.lineCount > collapsedMaxLines) {
                truncated = true
            }
            if (collapsed) {
                if (layout.lineCount > collapsedMaxLines) {
                    // 设置最大行数
                    this.maxLines = collapsedMaxLines
                    // 获取折叠部分的结束位置索引
                    val collapsedEndOffset = layout.getLineEnd(collapsedMaxLines - 1)
                    // 获取折叠部分的原始内容
                    val collapsedOriginalContent = content.substring(0, (collapsedEndOffset - 7).coerceAtLeast(0))
                    // 构建折叠内容
                    val collapsedContent = SpannableStringBuilder(collapsedOriginalContent)
                    // 展开按钮
                    collapsedContent.append(resources.getString(com.shuqinovel.controller.R.string.expand_the_sheet))
                    // 给展开按钮设置点击事件
                    collapsedContent.setSpan(ToggleClickSpan {
                        collapsed = !collapsed
                    }, (collapsedContent.length - 5).coerceAtLeast(0), collapsedContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Setting text here changes what super.onMeasure measures below.
                    text = collapsedContent
                }
            } else {
                if (truncated) {
                    this.maxLines = Int.MAX_VALUE
                    text = getAllContent()
                    // Cleared so that later passes while expanded do not rebuild the text again.
                    truncated = false
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Builds the full content followed by the collapse label, with the clickable span covering the
     * label's last two characters.
     */
    private fun getAllContent(): SpannableStringBuilder {
        val collapsedContent = SpannableStringBuilder(content)
        // 收起
        collapsedContent.append(resources.getString(com.shuqinovel.controller.R.string.clos_the_sheet))
        // 给收起按钮设置点击事件
        collapsedContent.setSpan(ToggleClickSpan {
            collapsed = !collapsed
        }, collapsedContent.length - 2, collapsedContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return collapsedContent
    }

    /**
     * Kotlin callers passing a String reach this overload, which stores the content, shows it in
     * full with no line limit, and clears truncated so the next collapsed measure can truncate
     * again. Calls with another CharSequence go to TextView and leave content unchanged.
     */
    fun setText(content: String) {
        this.content = content
        this.setText(content as CharSequence)
        this.maxLines = Int.MAX_VALUE
        truncated = false
    }
}
