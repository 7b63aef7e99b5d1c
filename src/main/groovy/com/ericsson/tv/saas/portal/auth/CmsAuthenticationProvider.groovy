/*
 * Signs a user in with the user name and password the CMS accepts; the CMS's roles become the
 * principal's authorities.
 */
package com.ericsson.tv.saas.portal.auth

import org.springframework.security.authentication.AuthenticationProvider
import org.springframework.security.authentication.BadCredentialsException
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken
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
        return new UsernamePasswordAuthenticationToken(new User(authentication.name, '', authorities), null, authorities)
    }

    boolean supports(Class<?> authentication) {
        return UsernamePasswordAuthenticationToken.isAssignableFrom(authentication)
    }
}
