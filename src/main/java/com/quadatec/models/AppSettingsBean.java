/*
 * App settings response whose JSON data object Gson maps into the inner Data class, which holds an
 * accent colour and two show flags.
 */
package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppSettingsBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private Data data;


    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every instance keeps a reference to an enclosing AppSettingsBean.
     */
    public class Data {

        @SerializedName("app_accent_color")
        @Expose
        private String appAccentColor;
        /**
         * Typed as String rather than boolean, so callers must interpret the flag text themselves;
         * show_live_streaming is handled the same way.
         */
        @SerializedName("show_mobile_contest")
        @Expose
        private String showMobileContest;
        @SerializedName("show_live_streaming")
        @Expose
        private String showLiveStreaming;

        public String getAppAccentColor() {
            return appAccentColor;
        }

        public void setAppAccentColor(String appAccentColor) {
            this.appAccentColor = appAccentColor;
        }

        public String getShowMobileContest() {
            return showMobileContest;
        }

        public void setShowMobileContest(String showMobileContest) {
            this.showMobileContest = showMobileContest;
        }

        public String getShowLiveStreaming() {
            return showLiveStreaming;
        }

        public void setShowLiveStreaming(String showLiveStreaming) {
            this.showLiveStreaming = showLiveStreaming;
        }
    }

}
