package com.dordatia.api;

public class ResetPasswordResponse {
}
