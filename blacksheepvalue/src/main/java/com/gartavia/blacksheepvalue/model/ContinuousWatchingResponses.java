/*
 * Process-wide holder for a status code and a User list. All of its fields and accessors are
 * static, so values set anywhere are seen everywhere until they are overwritten. The instance
 * returned by getInstance carries no state of its own.
 */
package com.gartavia.blacksheepvalue.model;

import java.util.List;

public class ContinuousWatchingResponses {
    private static  ContinuousWatchingResponses ourInstance;
    private static   int statusCode;
    /**
     * Null, and statusCode 0, until the setters are called.
     */
    private static  List<User> userDetailsList;
    private ContinuousWatchingResponses(){

    }
    public static ContinuousWatchingResponses getInstance(){
        if(ourInstance==null){
            ourInstance =new ContinuousWatchingResponses();
        }
        return ourInstance;
    }

    public static int getStatusCode() {
        return statusCode;
    }

    public static List<User> getUserDetailsList() {
        return userDetailsList;
    }
    public static void setStatusCode(int statusCode) {
        ContinuousWatchingResponses.statusCode = statusCode;
    }

    public static void setUserDetailsList(List<User> userDetailsList) {
        ContinuousWatchingResponses.userDetailsList = userDetailsList;
    }


}
