/*
 * Authenticates a username and password against the CMS service. A null result raises
 * BadCredentialsException, while any role list, even an empty one, yields an authenticated token
 * whose authorities are those role names.
 */
package com.ericsson.tv.saas.portal.auth

import org.springframework.security.authentication.*
import org.springframework.security.core.Authentication
import org.springframework.security.core.authority.SimpleGrantedAuthority
import org.springframework.security.core.userdetails.User

class CmsAuthenticationProvider implements AuthenticationProvider {
    def cmsService

    Authentication authenticate(Authentication authentication) {
        List roles = cmsService.authenticate(authentication.name, authentication.credentials as String)
        if (roles == null) {
            throw new BadCredentialsException("The CMS refused ${authentication.name}")
        }
        def authorities = roles.collect { new SimpleGrantedAuthority(it) }
        // Neither the User's password nor the token's credentials keep the submitted password.
        return new UsernamePasswordAuthenticationToken(new User(authentication.name, '', authorities), null, authorities)
    }

    boolean supports(Class<?> authentication) {
        return UsernamePasswordAuthenticationToken.isAssignableFrom(authentication)
    }
}
