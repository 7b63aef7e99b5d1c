/*
 * Stand-in for the CMS: checks a user name and password against stubs/cms-users.properties
 * (user=password:ROLE,ROLE) and answers that user's roles, or null when it refuses.
 */
package com.ericsson.tv.saas.portal

class CmsService {
    static transactional = false

    List authenticate(String username, String password) {
        def users = new Properties()
        new File('stubs/cms-users.properties').withInputStream { users.load(it) }
        def (known, roles) = (users[username] ?: '').tokenize(':') + ['']
        return known && known == password ? roles.tokenize(',') : null
    }
}
