// Stand-in for the CMS: users, passwords and roles come from stubs/cms-users.properties
package com.ericsson.tv.saas.portal

class CmsService {
    List authenticate(String username, String password) {
        def users = new Properties()
        new File('stubs/cms-users.properties').withInputStream { users.load(it) }
        def (stored, roles) = (users[username] ?: '').tokenize(':') + ['']
        return stored && stored == password ? roles.tokenize(',') : null
    }
}
