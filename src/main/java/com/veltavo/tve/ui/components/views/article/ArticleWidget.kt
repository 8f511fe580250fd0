/*
 * A frame layout that renders a Promo's HTML body in a web view, styled from theme attributes.
 * Init reads header and body styles from two styled-attribute sets, whose defaults are
 * ArticleHeader and ArticleBody, and builds an HtmlStyleBuilder from them. getBindingView inflates
 * the dual web-view layout and gives its second view an ArticleWebViewClient. bind wraps Clip
 * bodies in a generated style head and loads Standalone bodies unchanged, both into that second
 * view. bind needs getBindingView to have run first, because binding is lateinit.
 */
package com.veltavo.tve.ui.components.views.article

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import app.databinding.AppStyleables
import app.databinding2.DualWebViewBinding
import app.content.model.Promo
import app.component.widget.BindingFrameLayout
import ui.article.ArticleHtmlProps
import ui.article.ArticleWebViewClient
import ui.article.HtmlStyleBuilder
import app.core.platform.ui.common.extensions.toHexColorString

import com.diy.watcher.R

import io.reactivex.subjects.PublishSubject

import androidx.core.content.res.getColorOrThrow

class ArticleWidget @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : BindingFrameLayout<Promo>(context, attributes, defStyleAttr) {

    // MARK: State
    private var headerStyle: ArticleHtmlProps = ArticleHtmlProps()
    private var bodyStyle: ArticleHtmlProps = ArticleHtmlProps()
    val htmlSubject = PublishSubject.create<String>()
    /**
     * Assigned last in init, after both style objects are filled, so the builder sees their final
     * values.
     */
    private val htmlBuilder: HtmlStyleBuilder
    private lateinit var articleBody: String
    private lateinit var binding: DualWebViewBinding

    // MARK: BindingFrameLayout Abstraction
    override fun getBindingView(): View {
        // Inflated without attaching; adding the returned view to the layout is left to the
        // caller.
        binding = DualWebViewBinding.inflate(LayoutInflater.from(context), this, false)
        binding.secondWebView.webViewClient = ArticleWebViewClient(this)
        return binding.firstWebView
    }

    /**
     * Calling this before getBindingView throws UninitializedPropertyAccessException from
     * loadHtml.
     */
    override fun bind(model: Promo) {
        articleBody = model.body
        when (model.type) {
            Promo.PromoType.Clip -> {
                val html = StringBuilder()
                html.append("<![CDATA[<html>")
                    .append("<head>")
                    .append("<style>")
                    .run {
                        // One @font-face per font. For fileName "x.ttf" the src is
                        // url("font/x.ttf"), resolved against the base URL to
                        // android_res/font/x.ttf.
                        val font = StringBuilder()
                        // With no fonts the loop appends nothing, and the style block holds only
                        // the three CSS rules.
                        htmlBuilder.fonts.forEach {
                            with(font) {
                                append("@font-face {")
                                append("font-family").append(":").append(it.name).append(";")
                                append("src").append(":").append("url(\"font/")
                                    .append(it.fileName).append("\"")
                                append(")").append(";")
                                append("}")
                            }
                        }
                        append(font.toString())
                    }
                    .append(htmlBuilder.toCssRule("a", htmlBuilder.toStyleMap(htmlBuilder.fontStyle)))
                    .append(htmlBuilder.toCssRule("h2", htmlBuilder.toStyleMap(htmlBuilder.textStyle)))
                    .append(htmlBuilder.toCssRule("body", htmlBuilder.toStyleMap(htmlBuilder.linkStyle)))
                    .append("</style>")
                    .append("</head>")
                    .append(articleBody)
                    .append("</html>")
                loadHtml(html.toString())
            }
            // The body is loaded as is, so its markup must carry any styling it needs.
            Promo.PromoType.Standalone -> loadHtml(articleBody)
        }
    }

    /**
     * The base URL lets the relative font URLs resolve inside app resources; the null history URL
     * leaves no custom history entry.
     */
    private fun loadHtml(html: String) {
        binding.secondWebView.loadDataWithBaseURL(
            "file:///android_res/",
            html,
            "text/html",
            Charsets.UTF_8.name(),
            null
        )
    }

    // MARK: Initializers
    init {
        // getColorOrThrow fails when the color is set neither in the view's attributes nor in the
        // default style.
        context.obtainStyledAttributes(attributes, AppStyleables.LunaUIArticleHeader, defStyleAttr, R.style.ArticleHeader).apply {
            headerStyle.textColor = getColorOrThrow(0).toHexColorString()
            recycle()
        }

        context.obtainStyledAttributes(attributes, AppStyleables.LunaUIArticleBody, defStyleAttr, R.style.ArticleBody).apply {
            bodyStyle.textColor = getColorOrThrow(4).toHexColorString()
            bodyStyle.backgroundColor = getColorOrThrow(0).toHexColorString()
            // getDimension returns pixels; letter spacing passes on unconverted, unlike font size
            // below.
            bodyStyle.letterSpacing = getDimension(2, 0f)
            bodyStyle.lineSpacing = getFloat(3, 0f)
            // A missing font family becomes an empty string rather than null.
            bodyStyle.fontFamily = getString(1) ?: ""
            // Font size converted from pixels to density-independent pixels
            bodyStyle.fontSize = (getDimension(5, 0f).toInt() / Resources.getSystem().displayMetrics.density).toInt()
            recycle()
        }

        // Both styles are passed as objects, so the builder reads the values set above.
        htmlBuilder = HtmlStyleBuilder(headerStyle, bodyStyle)
    }
}
