/*
 * Holds one token string with its expiry, issue and not-before values and serves them through
 * three interfaces: getExpiration and getExpirePeriod return the same field, as do getToken and
 * getTokenString. The four-argument constructor leaves state null. The state constructor sets all
 * three times to 0, so new TokenImpl(State.SIGNED_OUT, null) reports 0 from getExpirePeriod.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

public class TokenImpl
  implements TokenResult, Token, TokenSnapshot {
  public long expirePeriod;
  public long issuedAt;
  public long notBefore;
  public String token;

  public State state;

  public TokenImpl(long expirePeriod, long issuedAt, long notBefore, String token) {
    this.expirePeriod = expirePeriod;
    this.issuedAt = issuedAt;
    this.notBefore = notBefore;
    this.token = token;
  }

  public TokenImpl(State state, String token) {
    this(0L, 0L, 0L, token);
    this.state = state;
  }

  @Override
  public long getExpiration() {
    return expirePeriod;
  }

  @Override
  public long getExpirePeriod() {
    return expirePeriod;
  }

  @Override
  public long getIssuedAt() {
    return issuedAt;
  }

  @Override
  public long getNotBefore() {
    return notBefore;
  }

  @Override
  public State getState() {
    return state;
  }

  @Override
  public String getToken() {
    return token;
  }

  @Override
  public String getTokenString() {
    return token;
  }
}
