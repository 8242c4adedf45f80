/*
 * Keeps user identity values (user ID, city, city ID, registration ID) in static fields, so all
 * callers in the process see the same values. Setters overwrite without any check, and each getter
 * returns null until its setter has been called.
 */
package com.lorvelia.tianeye;

class UserDataStore {

    private static boolean initialized = false;
    private static String userID;
    private static String userCity;
    private static String regId;
    private static String cityId;

    public static void initStore() {
    }

    public static void setUserDataAndHash(Object userData) {
    }

    public static void setUserID(String userID) {
        UserDataStore.userID = userID;
    }

    public static String getUserID() {
        return userID;
    }

    public static void setUserCity(String userCity) {
        UserDataStore.userCity = userCity;
    }

    public static String getUserCity() {
        return userCity;
    }

    public static String getCityId() {
        return cityId;
    }

    public static void setCityId(String cityId) {
        UserDataStore.cityId = cityId;
    }

    public static void setRegId(String regId) {
        UserDataStore.regId = regId;
    }

    public static String getRegId() {
        return regId;
    }

    public static String getHashedUserData() {
        return null;
    }
}
