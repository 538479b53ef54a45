/*
 * Callback handing a raw Gson JsonObject to follobasicCompany, not a typed model.
 */
package com.dordatia.listeners;

import com.google.gson.JsonObject;

public interface FollowCompanBasic {
    void follobasicCompany(JsonObject jsonObject);

}
