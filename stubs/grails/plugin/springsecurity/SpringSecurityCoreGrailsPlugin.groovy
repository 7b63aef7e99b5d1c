/*
 * Stand-in for the Grails spring-security-core plugin: every request needs an HTTP Basic sign-in
 * through cmsAuthenticationProvider, authentication events go to the application context, and
 * springSecurityService gives the signed-in principal.
 */
package grails.plugin.springsecurity

import javax.servlet.Filter
import javax.servlet.FilterChain
import javax.servlet.FilterConfig
import javax.servlet.ServletRequest
import javax.servlet.ServletResponse
import org.springframework.security.authentication.DefaultAuthenticationEventPublisher
import org.springframework.security.authentication.InsufficientAuthenticationException
import org.springframework.security.authentication.ProviderManager
import org.springframework.security.core.context.SecurityContextHolder
import org.springframework.security.web.DefaultSecurityFilterChain
import org.springframework.security.web.FilterChainProxy
import org.springframework.security.web.authentication.www.BasicAuthenticationEntryPoint
import org.springframework.security.web.authentication.www.BasicAuthenticationFilter
import org.springframework.security.web.context.SecurityContextPersistenceFilter
import org.springframework.security.web.util.matcher.AnyRequestMatcher

class SpringSecurityCoreGrailsPlugin {
    def version = '0.1'

    def doWithSpring = {
        springSecurityService(SpringSecurityService)
        authenticationEventPublisher(DefaultAuthenticationEventPublisher)
        authenticationManager(ProviderManager, [ref('cmsAuthenticationProvider')]) {
            authenticationEventPublisher = ref('authenticationEventPublisher')
        }
        basicEntryPoint(BasicAuthenticationEntryPoint) {
            realmName = 'portal'
        }
        basicFilter(BasicAuthenticationFilter, ref('authenticationManager'), ref('basicEntryPoint'))
        signInRequiredFilter(SignInRequiredFilter) {
            entryPoint = ref('basicEntryPoint')
        }
        securityFilters(DefaultSecurityFilterChain, AnyRequestMatcher.INSTANCE,
                [new SecurityContextPersistenceFilter(), ref('basicFilter'), ref('signInRequiredFilter')])
        springSecurityFilterChain(FilterChainProxy, ref('securityFilters'))
    }
}

class SpringSecurityService {
    def getPrincipal() {
        return SecurityContextHolder.context.authentication?.principal
    }
}

class SignInRequiredFilter implements Filter {
    def entryPoint

    void init(FilterConfig config) {}

    void destroy() {}

    void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) {
        if (SecurityContextHolder.context.authentication) {
            chain.doFilter(request, response)
        } else {
            entryPoint.commence(request, response, new InsufficientAuthenticationException("Sign-in required"))
        }
    }
}
