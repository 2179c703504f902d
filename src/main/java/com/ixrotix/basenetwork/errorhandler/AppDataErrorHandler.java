/*
 * RxJava mapping step that passes a BaseResponse through unchanged when its code is 0. Any other
 * code, for example 401, is thrown as a ServerException carrying that message and code, so the
 * stream errors instead of emitting.
 */
package com.ixrotix.basenetwork.errorhandler;

import com.ixrotix.basenetwork.bean.BaseResponse;

import io.reactivex.functions.Function;

public class AppDataErrorHandler implements Function<BaseResponse<Object>, BaseResponse<Object>> {

  @Override
  public BaseResponse<Object> apply(BaseResponse<Object> homeResponseBaseResponse) throws Exception {
    // A null response fails the instanceof test and is returned unchanged.
    if (homeResponseBaseResponse instanceof BaseResponse) {
      if (!homeResponseBaseResponse.code.equals(0)) {
        throw new ExceptionHandle.ServerException(homeResponseBaseResponse.message,
            homeResponseBaseResponse.code);
      }
    }
    return homeResponseBaseResponse;
  }
}
