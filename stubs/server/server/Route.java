// Stand-in for the app's backend (test sources only): one path's handler.
package server;

import java.util.Map;

public interface Route {

    /** A List = the data list, another object = a one-element data list, null = an empty list. */
    Object answer(Map<String, String> params, Backend b) throws ApiError;
}
