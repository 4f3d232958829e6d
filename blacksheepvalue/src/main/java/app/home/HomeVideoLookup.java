/*
 * Returns one home page video entry from a user response, chosen by position.
 */
package app.home;

import com.gartavia.blacksheepvalue.model.UserResponse;

public final class HomeVideoLookup {
    public static Object getHomeVideo(UserResponse response, int index) {
        return response.getUserDetails().getHomePageDataVideos().get(index);
    }
}
