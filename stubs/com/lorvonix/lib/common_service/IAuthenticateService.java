/*
 * Stand-in for the host app's common services: checks the user's authentication.
 */
package com.lorvonix.lib.common_service;

public interface IAuthenticateService {
}
