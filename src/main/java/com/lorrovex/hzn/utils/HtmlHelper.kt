/*
 * Text helpers for web content: one reduces a URL to its host part, the other strips HTML markup
 * down to plain text by running regex removals in sequence, each on the previous result.
 */
package com.lorrovex.hzn.utils

import com.blankj.utilcode.util.RegexUtils
import java.util.regex.Pattern

object HtmlHelper {

    @JvmStatic
    fun getUrlDomain(url: String): String {
        var domain = url
        // Strings that RegexUtils does not judge to be URLs come back unchanged.
        if (RegexUtils.isURL(url)) {
            domain = domain.replace("http://".toRegex(), "")
                .replace("https://".toRegex(), "")
                .split("/").run { if (isEmpty()) url else get(0) }
        }
        return domain
    }

    @JvmStatic
    fun delHtmlTag(htmlStr: String?): String {
        if (htmlStr == null) {
            return ""
        }
        var html: String = htmlStr
        // 定义script的正则表达式
        val regex_script = "<script[^>]*?>[\\s\\S]*?</script>"
        // 定义style的正则表达式
        val regex_style = "<style[^>]*?>[\\s\\S]*?</style>"
        // 定义所有HTML标签的正则表达式
        val regex_html = "<[^>]+>"
        // 定义空格符
        val regex_space = "&nbsp;"
        // Script and style blocks are removed with their contents before the generic tag pattern
        // runs; otherwise only their tags would go and the code or CSS between them would stay as
        // text.
        val p_script = Pattern.compile(regex_script, Pattern.CASE_INSENSITIVE)
        val m_script = p_script.matcher(html)
        // 过滤script标签
        html = m_script.replaceAll("")
        val p_style = Pattern.compile(regex_style, Pattern.CASE_INSENSITIVE)
        val m_style = p_style.matcher(html)
        // 过滤style标签
        html = m_style.replaceAll("")
        val p_html = Pattern.compile(regex_html, Pattern.CASE_INSENSITIVE)
        val m_html = p_html.matcher(html)
        // 过滤所有标签
        html = m_html.replaceAll("")
        // Only "&nbsp;" is handled, and it is deleted rather than turned into a space; other
        // entities stay as written.
        val p_space = Pattern.compile(regex_space, Pattern.CASE_INSENSITIVE)
        val m_space = p_space.matcher(html)
        // 过滤空格
        html = m_space.replaceAll("")
        // Trims characters up to U+0020 (control characters and space) at both ends; wider Unicode
        // spaces stay.
        return html.trim { it <= ' ' }
    }
}
