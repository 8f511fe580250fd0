/*
 * Pairs a token with its user; both are required and non-null.
 */
package com.veltavo.sonicclient.model

class STokenAndUserResponse (var token: SToken, var user: SUser)
