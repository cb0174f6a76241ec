/*
 * Stand-in for the Pangle ad SDK's request parameters (AdSlot): the builder stores each value;
 * the loaders read the code id, the banner size and the reward name and amount.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final TTAdLoadType adLoadType;
    final int adCount;
    final float expressViewWidth;
    final float expressViewHeight;
    final boolean supportDeepLink;
    final String rewardName;
    final int rewardAmount;
    final String userId;
    final String mediaExtra;
    final int orientation;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adLoadType = builder.adLoadType;
        adCount = builder.adCount;
        expressViewWidth = builder.expressViewWidth;
        expressViewHeight = builder.expressViewHeight;
        supportDeepLink = builder.supportDeepLink;
        rewardName = builder.rewardName;
        rewardAmount = builder.rewardAmount;
        userId = builder.userId;
        mediaExtra = builder.mediaExtra;
        orientation = builder.orientation;
    }

    public static class Builder {
        private String codeId;
        private TTAdLoadType adLoadType;
        private int adCount = 1;
        private float expressViewWidth;
        private float expressViewHeight;
        private boolean supportDeepLink;
        private String rewardName;
        private int rewardAmount;
        private String userId;
        private String mediaExtra;
        private int orientation;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            this.adLoadType = adLoadType;
            return this;
        }

        /**
         * Loaders in this stub ignore the count and answer exactly one ad, while the real SDK can
         * return up to the requested number.
         */
        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /**
         * The size is in dp.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressViewWidth = width;
            this.expressViewHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        /**
         * The user id, media extra, orientation and deep-link flag are only stored here. No stub
         * loader reads them.
         */
        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
