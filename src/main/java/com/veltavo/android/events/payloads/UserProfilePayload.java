package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.UserProfilePayloadBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Data for any discovery user interaction
 */
public class UserProfilePayload {

    /**
     * Profile / My List data sent to backend
     */
    public static class MyList extends UserProfilePayloadBase {

        /**
         * 'type' query.assetLevel
         * Type of content added / removed
         *
         * Additional values: show, collection, network, genre, talent
         */
        public enum AssetLevel {
            /**
             * Wire values for assetLevel. Only the quoted strings reach the output.
             */
            @SerializedName("video") VIDEO,
            @SerializedName("show") SHOW,
            @SerializedName("collection") COLLECTION,
            @SerializedName("network") NETWORK,
            @SerializedName("genre") GENRE,
            @SerializedName("talent") TALENT
        }

        /**
         * Unique identifier of the content
         */
        public String contentId;

        /**
         * Top level content type
         */
        public String contentType;

        /**
         * 'type' query.assetLevel
         * Type of content added / removed
         */
        public AssetLevel assetLevel;

        /**
         * category is fixed to MY_LIST, while action and category are inherited fields.
         * contentType and assetLevel stay null until set.
         */
        public MyList(ActionType action, String contentId) {
            this.action = action;
            this.contentId = contentId;
            this.category = CategoryType.MY_LIST;
        }

        /**
         * Unique identifier of the content
         */
        public MyList setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        /**
         * Top level content type
         */
        public MyList setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * 'type' query.assetLevel
         * Type of content added / removed
         */
        public MyList setAssetLevel(AssetLevel assetLevel) {
            this.assetLevel = assetLevel;
            return this;
        }
    }

    /**
     * Profile / Interests data sent to backend
     */
    public static class Interests extends UserProfilePayloadBase {

        /**
         * Plain holder. All three values are stored as given, null included.
         */
        public static class Interest {
            public String type;
            public String id;
            public String name;

            public Interest(String type, String id, String name) {
                this.type = type;
                this.id = id;
                this.name = name;
            }
        }

        /**
         * 'object' query.interests
         */
        public ArrayList<Interest> interests;

        /**
         * The list is created here, so addInterest never works on a null list. category is fixed
         * to INTERESTS.
         */
        public Interests(ActionType action) {
            this.action = action;
            this.category = CategoryType.INTERESTS;
            this.interests = new ArrayList<>();
        }

        // 'object' query.interests
        public Interests addInterest(Interest interest) {
            // Appends in call order with no check for null or duplicates.
            this.interests.add(interest);
            return this;
        }
    }

    /**
     * Profile / Profile data sent to backend
     */
    public static class Profile extends UserProfilePayloadBase {
        /**
         * Keys are not checked for uniqueness, so two settings with the same key are both kept.
         */
        public static class ProfileSetting {
            public String key;
            public String value;

            public ProfileSetting(String key, String value) {
                this.key = key;
                this.value = value;
            }
        }

        /**
         * 'object' query.profileSettings
         */
        public ArrayList<ProfileSetting> profileSettings;

        /**
         * profileSettings starts empty rather than null, and category is fixed to PROFILE.
         */
        public Profile(ActionType action) {
            this.action = action;
            this.category = CategoryType.PROFILE;
            this.profileSettings = new ArrayList<>();
        }

        // 'object' query.profileSettings
        public Profile addProfileSetting(ProfileSetting profileSetting) {
            // Appends in call order, duplicates included.
            this.profileSettings.add(profileSetting);
            return this;
        }
    }
}
