/*
 * Before every controller action, sets the request locale from the "lang" cookie, or from the
 * configured default language (also written back as the cookie) when the cookie is absent or not a
 * key of the configured language map.
 */
package userportal

import org.springframework.web.servlet.support.RequestContextUtils
import javax.servlet.http.Cookie

class LanguageFilters {
	def grailsApplication

    def filters = {
        allURIs(controller:'*', action:'*') {
            before = {
				def locale = null
				String language = request.getCookies().find{ return it.name == 'lang' }?.value

				// missing or unsupported language: fall back to the configured default and remember it in the cookie
				if (language == null || !grailsApplication.config.grails.i18n.langs.containsKey(language)) {
					String defaultLang = grailsApplication.config.grails.i18n.defaultlang

					// The code is expected in a form like "en_US": characters 0–2 give "en" and
					// 3–5 give "US"; anything shorter than five characters throws.
					locale = new Locale(defaultLang.substring(0, 2), defaultLang.substring(3, 5))
					Cookie langCookie = new Cookie("lang", defaultLang)
					langCookie.setPath('/')
					// Not HttpOnly, so page scripts can read the cookie.
					langCookie.setHttpOnly(false)
					response.addCookie(langCookie)
				} else {
					locale = new Locale(language.substring(0, 2), language.substring(3, 5))
				}
				
                RequestContextUtils.getLocaleResolver(request).setLocale(request, response, locale)
            }
        }
    }
}
