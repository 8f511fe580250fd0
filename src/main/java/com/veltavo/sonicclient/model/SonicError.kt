/*
 * Pairs each error constant with its dotted string code, in blank-line groups: access denials
 * including concurrent streams, then missing content and password reset, then request, credential
 * and challenge failures.
 */
package com.veltavo.sonicclient.model

enum class SonicError(val value: String) {
    Geoblocked("access.denied.geoblocked"),
    OutsidePlayableWindow("access.denied.outside.playable.windows"),
    MissingPackage("access.denied.missingpackage"),
    ConcurrentStreams("concurrentstreams.exceeded"),
    AgeRestricted("access.denied.age.restricted"),

    NotFound("not.found"),
    PasswordReset("password.needs.reset"),

    /**
     * Malformed requests, bad credentials or tokens, and required or failed captcha and Arkose
     * checks.
     */
    InvalidMethod("invalid.method"),
    InvalidPassword("invalid.password"),
    InvalidPayload("invalid.payload"),
    InvalidToken("invalid.token"),
    Unauthorized("unauthorized"),
    ArkoseInvalidToken("arkose.invalid.token"),
    CaptchaInvalidToken("captcha.invalid.token"),
    CaptchaRequired("captcha.required"),
    ArkoseRequired("arkose.required"),
    InvalidParameter("invalid.parameter"),
    MissingResource("missing.resource")
}
