/*
 * Decodes a literal login reply with Gson and checks that each JSON key reaches its getter.
 * user_expired, absent from the JSON, stays null instead of taking a default.
 */
package com.dordatia.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class ReplyDecodingTest {

    @Test
    public void loginReplyKeysReachTheirGettersAndAbsentKeysStayNull() {
        LoginResponse r = new Gson().fromJson("{\"logged_in\":true,\"vcc_user_id\":\"42\","
                + "\"token_value\":\"t-1\",\"message\":\"Welcome\"}", LoginResponse.class);
        assertTrue(r.getLogged_in());
        assertEquals("42", r.getVcc_user_id());
        assertEquals("t-1", r.getToken_value());
        assertNull(r.getUser_expired());
    }
}
