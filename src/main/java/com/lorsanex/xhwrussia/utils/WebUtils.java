package com.lorsanex.xhwrussia.utils;

import android.webkit.WebView;

/**
 * Shows article HTML in the detail page's WebView. The page defines {@code window.setFontSize(type)}
 * ('small', 'middle' or 'large'), {@code getMainHeight()} (content height in CSS px) and hands
 * every image tap to {@code ImageClick.openImage(urls, index)} with all image URLs of the article.
 */
public class WebUtils {

    private static final String HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no\">"
            + "<style>"
            + "body{margin:0;color:#333;font-family:sans-serif;word-wrap:break-word}"
            + "#main{padding:8px 16px;font-size:17px;line-height:1.6}"
            + "img,video,iframe{max-width:100%;height:auto}"
            + "</style></head><body><div id=\"main\">";

    private static final String TAIL = "</div><script>"
            + "var FONT_SIZES={small:'15px',middle:'17px',large:'20px'};"
            + "window.setFontSize=function(type){"
            + "document.getElementById('main').style.fontSize=FONT_SIZES[type]||FONT_SIZES.middle;};"
            + "function getMainHeight(){return document.getElementById('main').offsetHeight;}"
            + "(function(){var imgs=document.querySelectorAll('#main img'),urls=[];"
            + "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);}"
            + "for(var j=0;j<imgs.length;j++){(function(n){imgs[n].onclick=function(){ImageClick.openImage(urls,n);};})(j);}"
            + "})();</script></body></html>";

    public static void loadDataWithBaseURL(WebView webView, String content, String title) {
        String page = HEAD + content + TAIL;
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
