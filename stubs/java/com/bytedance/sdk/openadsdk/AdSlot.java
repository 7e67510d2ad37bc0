// Plain stand-in of Pangle's ad slot (com.bytedance.sdk.openadsdk.AdSlot): which ad to ask for. The
// stand-in service has no ads for any slot, so the settings are accepted without effect.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private AdSlot() {
    }

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
