// Stand-in for the Grails spring-security-core plugin's service: the signed-in user of the request
package grails.plugin.springsecurity

import org.springframework.security.core.context.SecurityContextHolder

class SpringSecurityService {
    def getPrincipal() { SecurityContextHolder.context.authentication?.principal }
}
