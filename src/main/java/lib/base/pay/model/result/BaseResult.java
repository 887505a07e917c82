package lib.base.pay.model.result;

import common.net.api.model.response.ApiResponse;

/** The signed wallet reply (ApiResponse) under the name the password screens use. */
public class BaseResult extends ApiResponse {
}
