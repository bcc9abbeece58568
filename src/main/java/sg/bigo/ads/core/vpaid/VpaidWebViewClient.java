package sg.bigo.ads.core.vpaid;

import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Locale;

/**
 * Only two framework callbacks are overridden: the String-URL overload of shouldInterceptRequest
 * and the two-argument onRenderProcessGone. The one-argument onRenderProcessGone is a separate,
 * public, empty method, not an override; a subclass can override it to learn of a renderer loss,
 * because the framework callback calls it before tearing the view down. An instance keeps no
 * WebView reference of its own; the view is handed in by the framework on each callback.
 */
public class VpaidWebViewClient extends WebViewClient {

    /**
     * Location of the creative script on local storage. It is fixed at construction, but the file
     * is opened anew on each request for vpaid_creative.js, so each page load reads the file's
     * current contents. Only a file that cannot be opened becomes a null response; a null path
     * does not, because new FileInputStream(null) throws NullPointerException, which
     * openLocalScript does not catch.
     */
    private final String filePath;

    /**
     * Only stores the path; nothing is opened or checked here, so a wrong path first shows up when
     * the page requests the creative script and receives a null response.
     */
    public VpaidWebViewClient(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Builds the response for vpaid_creative.js from the file at filePath, typed as UTF-8
     * JavaScript. The result is null when the file cannot be opened; shouldInterceptRequest
     * returns that null unchanged, and by the WebViewClient contract a null result makes the
     * WebView load the resource itself from its URL. So a missing local file does not stop the
     * page loading; the request simply goes to the network instead.
     */
    @Nullable
    private WebResourceResponse openLocalScript() {
        // Null is the starting result, so reaching the return after a caught FileNotFoundException
        // yields null.
        WebResourceResponse webResourceResponse = null;
        // Only the FileInputStream constructor can throw here, so a caught exception means no
        // stream was opened and no response was built.
        try {
            // The stream is passed to the response without being read here; the WebView reads the
            // script body from it when it serves the request. FileNotFoundException covers a
            // missing file, a directory, or a path that cannot be opened for reading, and each of
            // these leads to the null result.
            FileInputStream st = new FileInputStream(filePath);
            // The declared MIME type and encoding are all the WebView learns about the body; the
            // file's contents are not inspected, so a file in another encoding would still be
            // decoded as UTF-8.
            webResourceResponse = new WebResourceResponse("text/javascript", "UTF-8", st);
        } catch (FileNotFoundException e) {
            // missing creative script: answer with null
        }
        // Either the response wrapping the open stream or null; the caller does not tell the two
        // apart and hands this value straight to the WebView.
        return webResourceResponse;
    }

    /**
     * Runs for each resource the WebView requests and chooses between a local answer and the
     * default one. Worked example: an http or https request whose path ends in /Ads/VPAID.JS?v=3
     * is lowercased, its last path segment becomes vpaid.js because the query is not part of the
     * path, and the wrapper script is returned. A path ending in /vpaid_creative.js returns the
     * file stream or null. A path ending in /player.js matches no case and falls to super. Each
     * matching request gets a freshly built response rather than a shared one.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(@NonNull WebView view, @NonNull String url) {
        // Logs each requested URL under the VPAIDWebView tag before any matching, including URLs
        // that end up not intercepted.
        Log.d("VPAIDWebView", "shouldInterceptRequest, url=" + url);
        // URLUtil.isNetworkUrl accepts only http and https URLs, so file:, data:, about: and other
        // schemes skip the switch and go to the default handling. The host page's relative
        // reference to vpaid_creative.js resolves against the page's own URL, so it reaches the
        // switch only when the page itself was loaded from an http or https address.
        if (URLUtil.isNetworkUrl(url)) {
            // The VPAID page and its scripts are served locally instead of from the network
            Uri uri = Uri.parse(url.toLowerCase(Locale.US));
            // Locale.US lowercasing keeps the match case-insensitive without locale-specific case
            // rules, so VPAID.JS and vpaid.js name the same file. The whole URL is lowercased
            // before parsing, but only the last path segment is used. Uri.getLastPathSegment
            // returns null for a URL with no path segments; prefixing an empty string turns that
            // null into the text null, which matches no case, whereas switching on a null String
            // would throw NullPointerException.
            String fileName = "" + uri.getLastPathSegment();
            // Matching uses the file name alone; the host and the directories before it are
            // ignored, so the same local content is served whatever server the page points at. A
            // name that matches no case leaves the switch without returning and reaches the super
            // call below.
            switch (fileName) {
                // Host page: a full-viewport body that loads vpaid_creative.js by relative URL and
                // then declares a div with id slot filling 100vw by 100vh with no margin, padding
                // or border. Because the script tag comes before the div, the creative script runs
                // while the slot element is not yet in the document. The script request comes back
                // through this method and is served by openLocalScript.
                case "vpaid_iframe.html":
                    // getBytes without a charset uses the platform default, which is UTF-8 on
                    // Android; the markup is plain ASCII, so the bytes agree with the UTF-8
                    // declared in the response. The bytes are rebuilt from the constant on each
                    // request.
                    ByteArrayInputStream is =
                            new ByteArrayInputStream(
                                    ("<!DOCTYPE html>\n"
                                                    + "<html lang=\"en\">\n"
                                                    + "<head>\n"
                                                    + "    <meta charset=\"UTF-8\">\n"
                                                    + "    <title></title>\n"
                                                    + "</head>\n"
                                                    + "<body style=\"width: 100%; height: 100%;\">\n"
                                                    + "<script src=\"vpaid_creative.js\" type=\"text/javascript\"></script>\n"
                                                    + "<div id=\"slot\"\n"
                                                    + "     style=\"width: 100vw; height: 100vh; margin: 0px; padding: 0px; border: none;\"></div>\n"
                                                    + "</body>\n"
                                                    + "</html>")
                                            .getBytes());
                    // A fresh ByteArrayInputStream is made per request because the WebView
                    // consumes the stream as it reads the body; a stream shared across page loads
                    // would already be at its end and would serve an empty page the second time.
                    return new WebResourceResponse("text/html", "UTF-8", is);
                // Unlike the two in-memory cases, this one depends on the file system at request
                // time, so it is the only case here that can return null. The host page's only
                // script tag points at this name, so the page's script comes from the file at
                // filePath or, failing that, from the network.
                case "vpaid_creative.js":
                    return openLocalScript();
                // Wrapper script. The VPAIDWrapper constructor takes the creative, a container
                // element, the slot and a video slot. It first checks that the creative has
                // handshakeVersion, initAd, startAd, stopAd, resizeAd, pauseAd, expandAd and
                // collapseAd as functions, plus at least one of subscribe, addEventListener or on
                // and one of unsubscribe, removeEventListener or off. The helper functions are
                // declared after that check but are hoisted, so the early call works. If the check
                // fails the constructor logs and returns before this.creative is set, and
                // isVPAIDCreativeReady then rejects commands and reports VPAIDCreativeError with
                // the command name and message.
                case "vpaid.js":
                    ByteArrayInputStream wrapJs =
                            new ByteArrayInputStream(
                                    ("javascript:'use strict';\n"
                                                    + "var VPAIDWrapper = function(VPAIDCreative, VPAIDContainer, slot, videoSlot) {\n"
                                                    + "    if (!checkVPAIDInterface(VPAIDCreative)) {\n"
                                                    + "        console.log(\"invalid VPAIDCreative: \" + VPAIDCreative);\n"
                                                    + "        return\n"
                                                    + "    }\n"
                                                    + "    this.creative = VPAIDCreative;\n"
                                                    + "    this.VPAIDContainer = VPAIDContainer;\n"
                                                    + "    this.slot = slot;\n"
                                                    + "    this.videoSlot = videoSlot;\n"
                                                    + "    this.nativeCallQueue = [];\n"
                                                    + "    this.nativeCallInFlight = false;\n"
                                                    + "    this.setCallbacksForCreative();\n"
                                                    + "\n"
                                                    + "    function isFunction(str) {\n"
                                                    + "        return typeof str === 'function';\n"
                                                    + "    }\n"
                                                    + "\n"
                                                    + "    function canSubscribeToEvents(adCreative) {\n"
                                                    + "        return isFunction(adCreative.subscribe) || isFunction(adCreative.addEventListener) || isFunction(adCreative.on);\n"
                                                    + "    }\n"
                                                    + "\n"
                                                    + "    function canUnsubscribeFromEvents(adCreative) {\n"
                                                    + "        return isFunction(adCreative.unsubscribe) || isFunction(adCreative.removeEventListener) || isFunction(adCreative.off);\n"
                                                    + "    }\n"
                                                    + "\n"
                                                    + "    function checkVPAIDInterface(VPAIDCreative) {\n"
                                                    + "        //NOTE: skipAd is not part of the method list because it only appears in VPAID 2.0 and we support VPAID 1.0\n"
                                                    + "        var VPAIDInterfaceMethods = [\n"
                                                    + "            'handshakeVersion', 'initAd', 'startAd', 'stopAd', 'resizeAd', 'pauseAd', 'expandAd', 'collapseAd'\n"
                                                    + "        ];\n"
                                                    + "\n"
                                                    + "        for (var i = 0, len = VPAIDInterfaceMethods.length; i < len; i++) {\n"
                                                    + "            if (!VPAIDCreative || !isFunction(VPAIDCreative[VPAIDInterfaceMethods[i]])) {\n"
                                                    + "                return false;\n"
                                                    + "            }\n"
                                                    + "        }\n"
                                                    + "        return canSubscribeToEvents(VPAIDCreative) && canUnsubscribeFromEvents(VPAIDCreative);\n"
                                                    + "    }\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.nativeCallComplete = function(command) {\n"
                                                    + "    if (this.nativeCallQueue.length === 0) {\n"
                                                    + "        this.nativeCallInFlight = false;\n"
                                                    + "        return;\n"
                                                    + "    }\n"
                                                    + "\n"
                                                    + "    var nextCall = this.nativeCallQueue.shift();\n"
                                                    + "    window.location = nextCall;\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.isVPAIDCreativeReady = function(args) {\n"
                                                    + "    if (this.creative) {\n"
                                                    + "        return true;\n"
                                                    + "    }\n"
                                                    + "    if (args) {\n"
                                                    + "        var command = args.shift();\n"
                                                    + "        var msg = 'rejecting ' + command + ' because vpaid is not ready.'\n"
                                                    + "        console.log(msg);\n"
                                                    + "        this.executeNativeCall(['VPAIDCreativeError',\n"
                                                    + "            'command', command,\n"
                                                    + "            'message', msg]);\n"
                                                    + "    }\n"
                                                    + "    return false;\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.executeNativeCall = function(args) {\n"
                                                    + "    var command = args.shift();\n"
                                                    + "    var call = 'vpaid://' + command;\n"
                                                    + "\n"
                                                    + "    var key, value;\n"
                                                    + "    var isFirstArgument = true;\n"
                                                    + "\n"
                                                    + "    for (var i = 0; i < args.length; i += 2) {\n"
                                                    + "        key = args[i];\n"
                                                    + "        value = args[i + 1];\n"
                                                    + "\n"
                                                    + "        if (value === null) continue;\n"
                                                    + "\n"
                                                    + "        if (isFirstArgument) {\n"
                                                    + "            call += '?';\n"
                                                    + "            isFirstArgument = false;\n"
                                                    + "        } else {\n"
                                                    + "            call += '&';\n"
                                                    + "        }\n"
                                                    + "\n"
                                                    + "        call += encodeURIComponent(key) + '=' + encodeURIComponent(value);\n"
                                                    + "    }\n"
                                                    + "\n"
                                                    + "    if (this.nativeCallInFlight) {\n"
                                                    + "        this.nativeCallQueue.push(call);\n"
                                                    + "    } else {\n"
                                                    + "        this.nativeCallInFlight = true;\n"
                                                    + "        window.location = call;\n"
                                                    + "    }\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.callbackVPAIDEvent = function(args) {\n"
                                                    + "    if (this.isVPAIDCreativeReady(args)) {\n"
                                                    + "        this.executeNativeCall(args);\n"
                                                    + "    }\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.updateVPIADContainer = function(width, height) {\n"
                                                    + "    this.VPAIDContainer.style.width = width;\n"
                                                    + "    this.VPAIDContainer.style.height = height;\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.setCallbacksForCreative = function() {\n"
                                                    + "    var callbacks = {\n"
                                                    + "        AdStarted: this.onStartAd,\n"
                                                    + "        AdStopped: this.onStopAd,\n"
                                                    + "        AdSkipped: this.onSkipAd,\n"
                                                    + "        AdLoaded: this.onAdLoaded,\n"
                                                    + "        AdLinearChange: this.onAdLinearChange,\n"
                                                    + "        AdSizeChange: this.onAdSizeChange,\n"
                                                    + "        AdExpandedChange: this.onAdExpandedChange,\n"
                                                    + "        AdSkippableStateChange: this.onAdSkippableStateChange,\n"
                                                    + "        AdDurationChange: this.onAdDurationChange,\n"
                                                    + "        AdRemainingTimeChange: this.onAdRemainingTimeChange,\n"
                                                    + "        AdVolumeChange: this.onAdVolumeChange,\n"
                                                    + "        AdImpression: this.onAdImpression,\n"
                                                    + "        AdClickThru: this.onAdClickThru,\n"
                                                    + "        AdInteraction: this.onAdInteraction,\n"
                                                    + "        AdVideoStart: this.onAdVideoStart,\n"
                                                    + "        AdVideoFirstQuartile: this.onAdVideoFirstQuartile,\n"
                                                    + "        AdVideoMidpoint: this.onAdVideoMidpoint,\n"
                                                    + "        AdVideoThirdQuartile: this.onAdVideoThirdQuartile,\n"
                                                    + "        AdVideoComplete: this.onAdVideoComplete,\n"
                                                    + "        AdUserAcceptInvitation: this.onAdUserAcceptInvitation,\n"
                                                    + "        AdUserMinimize: this.onAdUserMinimize,\n"
                                                    + "        AdUserClose: this.onAdUserClose,\n"
                                                    + "        AdPaused: this.onAdPaused,\n"
                                                    + "        AdPlaying: this.onAdPlaying,\n"
                                                    + "        AdError: this.onAdError,\n"
                                                    + "        AdLog: this.onAdLog\n"
                                                    + "    };\n"
                                                    + "    for (var eventName in callbacks) {\n"
                                                    + "        if (typeof this.creative.subscribe === 'function') {\n"
                                                    + "            this.creative.subscribe(callbacks[eventName], eventName, this);\n"
                                                    + "        } else {\n"
                                                    + "            var listen = typeof this.creative.addEventListener === 'function' ? this.creative.addEventListener : this.creative.on;\n"
                                                    + "            listen.call(this.creative, eventName, callbacks[eventName].bind(this));\n"
                                                    + "        }\n"
                                                    + "    }\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "/////////////////////////// receive events //////////////////////////////\n"
                                                    + "// Pass through for initAd - when the video player wants to call the ad\n"
                                                    + "VPAIDWrapper.prototype.initAd = function(width, height, viewMode, desiredBitrate, creativeData) {\n"
                                                    + "    if (this.isVPAIDCreativeReady(['initAd'])) {\n"
                                                    + "        this.updateVPIADContainer(width, height);\n"
                                                    + "        this.videoSlot.videoSlotCanAutoPlay = true;\n"
                                                    + "        this.creative.initAd(width, height, viewMode, desiredBitrate, creativeData, {\n"
                                                    + "            slot:this.slot,\n"
                                                    + "            videoSlot:this.videoSlot\n"
                                                    + "        });\n"
                                                    + "    }\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.handshakeVersion = function (version) {\n"
                                                    + "    if (this.isVPAIDCreativeReady(['handshakeVersion'])) {\n"
                                                    + "        return this.creative.handshakeVersion(version)\n"
                                                    + "    } else {\n"
                                                    + "        return \"\";\n"
                                                    + "    }\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.resizeAd = function(width, height, viewMode) {\n"
                                                    + "    if (this.isVPAIDCreativeReady(['resizeAd'])) {\n"
                                                    + "        this.updateVPIADContainer(width, height);\n"
                                                    + "        this.creative.resizeAd(width, height, viewMode);\n"
                                                    + "    }\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.startAd = function() {\n"
                                                    + "    if (this.isVPAIDCreativeReady(['startAd'])) {\n"
                                                    + "        this.creative.startAd();\n"
                                                    + "    }\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.pauseAd = function() {\n"
                                                    + "    if (this.isVPAIDCreativeReady(['pauseAd'])) {\n"
                                                    + "        this.creative.pauseAd();\n"
                                                    + "    }\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.resumeAd = function() {\n"
                                                    + "    if (this.isVPAIDCreativeReady(['resumeAd'])) {\n"
                                                    + "        this.creative.resumeAd();\n"
                                                    + "    }\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.stopAd = function() {\n"
                                                    + "    if (this.isVPAIDCreativeReady(['stopAd'])) {\n"
                                                    + "        this.creative.stopAd();\n"
                                                    + "    }\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.expandAd = function() {\n"
                                                    + "    if (this.isVPAIDCreativeReady(['expandAd'])) {\n"
                                                    + "        this.creative.expandAd();\n"
                                                    + "    }\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.collapseAd = function() {\n"
                                                    + "    if (this.isVPAIDCreativeReady(['collapseAd'])) {\n"
                                                    + "        this.creative.collapseAd();\n"
                                                    + "    }\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.setAdVolume = function(val) {\n"
                                                    + "    if (this.isVPAIDCreativeReady(['setAdVolume'])) {\n"
                                                    + "        this.creative.setAdVolume(val);\n"
                                                    + "    }\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "/////////////////////////// callbck events //////////////////////////////\n"
                                                    + "VPAIDWrapper.prototype.onAdError = function(message) {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdError',\n"
                                                    + "        'message', message\n"
                                                    + "    ]);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdLog = function(message) {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdLog',\n"
                                                    + "        'message', message\n"
                                                    + "    ]);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdSizeChange = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdSizeChange',\n"
                                                    + "        'w', this.creative.getAdWidth(),\n"
                                                    + "        'h', this.creative.getAdHeight()\n"
                                                    + "    ]);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdImpression = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdImpression']);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdVideoStart = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdVideoStart']);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdVideoFirstQuartile = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdVideoFirstQuartile']);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdVideoMidpoint = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdVideoMidpoint']);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdVideoThirdQuartile = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdVideoThirdQuartile']);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdVideoComplete = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdVideoComplete']);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdSkippableStateChange = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdSkippableStateChange',\n"
                                                    + "        'state', this.creative.getAdSkippableState()\n"
                                                    + "    ]);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdLoaded = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdLoaded']);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdPlaying = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdPlaying']);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onStartAd = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onStartAd']);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onStopAd = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onStopAd']);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onSkipAd = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onSkipAd']);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdPaused = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdPaused']);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdDurationChange = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdDurationChange',\n"
                                                    + "        'duration', this.creative.getAdDuration()\n"
                                                    + "    ]);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdRemainingTimeChange = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdRemainingTimeChange',\n"
                                                    + "        'remaining', this.creative.getAdRemainingTime()\n"
                                                    + "    ]);\n"
                                                    + "}\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdUserAcceptInvitation = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdUserAcceptInvitation']);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdUserMinimize = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdUserMinimize']);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdUserClose = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdUserClose']);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdExpandedChange = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdExpandedChange',\n"
                                                    + "        'expanded', this.creative.getAdExpanded()\n"
                                                    + "    ]);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdClickThru = function(url, id, playerHandles) {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdClickThru',\n"
                                                    + "        'url', url,\n"
                                                    + "        'id', id,\n"
                                                    + "        'playerHandles', playerHandles\n"
                                                    + "    ]);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdInteraction = function(id) {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdInteraction',\n"
                                                    + "        'id', id\n"
                                                    + "    ]);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdLinearChange = function() {\n"
                                                    + "    this.callbackVPAIDEvent(['onAdLinearChange',\n"
                                                    + "        'adLinear', this.creative.getAdLinear()\n"
                                                    + "    ]);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.onAdVolumeChange = function() {\n"
                                                    + "    var volume = this.creative.getAdVolume();\n"
                                                    + "    if (volume <= 0) {\n"
                                                    + "        console.log(\"muted\");\n"
                                                    + "        this.videoSlot.muted = true;\n"
                                                    + "        this.videoSlot.volume = 0;\n"
                                                    + "    } else {\n"
                                                    + "        console.log(\"unmuted\");\n"
                                                    + "        this.videoSlot.muted = false;\n"
                                                    + "        this.videoSlot.volume = volume;\n"
                                                    + "    }\n"
                                                    + "    this.callbackVPAIDEvent(['onAdVolumeChange',\n"
                                                    + "        'volume', volume\n"
                                                    + "    ]);\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "/////////////////////////// getter events //////////////////////////////\n"
                                                    + "VPAIDWrapper.prototype.getAdVolume = function() {\n"
                                                    + "    var volume = this.creative.getAdVolume();\n"
                                                    + "    return volume;\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.getAdLinear = function() {\n"
                                                    + "    var adLinear = this.creative.getAdLinear();\n"
                                                    + "    return adLinear;\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.getAdExpanded = function() {\n"
                                                    + "    var expanded = this.creative.getAdExpanded();\n"
                                                    + "    return expanded;\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.getAdSkippableState = function() {\n"
                                                    + "    var state = this.creative.getAdSkippableState();\n"
                                                    + "    return state;\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.getAdRemainingTime = function() {\n"
                                                    + "    var remaining = this.creative.getAdRemainingTime();\n"
                                                    + "    return remaining;\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.getAdWidth = function() {\n"
                                                    + "    var adWidth = this.creative.getAdWidth();\n"
                                                    + "    return adWidth;\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.getAdHeight = function() {\n"
                                                    + "    var adHeight = this.creative.getAdHeight();\n"
                                                    + "    return adHeight;\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.getAdDuration = function() {\n"
                                                    + "    var duration = this.creative.getAdDuration();\n"
                                                    + "    return duration;\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.getAdCompanions = function() {\n"
                                                    + "    return this.creative.getAdCompanions();\n"
                                                    + "};\n"
                                                    + "\n"
                                                    + "VPAIDWrapper.prototype.getAdIcons = function() {\n"
                                                    + "    return this.creative.getAdIcons();\n"
                                                    + "};")
                                            .getBytes());
                    // Creative events reach the app through setCallbacksForCreative, which
                    // registers 26 handlers: with subscribe(handler, event, wrapper) when the
                    // creative has subscribe, otherwise through addEventListener or on with the
                    // handler bound to the wrapper, so this inside a handler is the wrapper either
                    // way. Each handler calls callbackVPAIDEvent with an on-prefixed name;
                    // AdStarted, AdStopped and AdSkipped arrive as onStartAd, onStopAd and
                    // onSkipAd. The volume handler also mirrors the volume onto the video slot,
                    // muting it at volume 0 when the creative reports 0 or less. Player commands
                    // pass through after the readiness check; getters call the creative directly.
                    return new WebResourceResponse("text/javascript", "UTF-8", wrapJs);
            }
        }
        // Any request not answered above gets the framework default, which returns null and lets
        // the WebView load the resource from its URL as usual.
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Empty hook with no framework role of its own: the two-argument callback calls it with the
     * crash detail before removing and destroying the view. Overriding it lets a subclass observe
     * a renderer loss while keeping the teardown that follows.
     */
    public void onRenderProcessGone(RenderProcessGoneDetail detail) {
    }

    /**
     * Invoked by the framework when the WebView's renderer process has crashed or been killed.
     * Returning true tells the framework the app has handled the loss, which keeps the app process
     * from being terminated; in exchange this WebView can no longer be used, so it is taken out of
     * the view hierarchy and destroyed here. The order is hook, detach, destroy.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The hook runs before detach and destroy, so a subclass sees the crash detail while the
        // view still sits in its parent.
        onRenderProcessGone(detail);
        // Only a ViewGroup parent can remove a child; a view with no parent fails the instanceof
        // test, since null is never an instance of any type, and goes straight to destroy.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Releases the WebView's resources after it has left the hierarchy; a destroyed WebView
        // must not be used again, and nothing here reattaches or replaces it.
        view.destroy();
        // Reports the loss as handled; a false result would let the framework terminate the app
        // process.
        return true;
    }
}
