/*
 * Keeps an in-memory, synchronized log of user actions as maps, and serves copies of it and a
 * year-month-day tree of their dates.
 */
package com.ericsson.tv.saas.portal

class UserActivityService {
    private final List activities = [].asSynchronized()

    def record(String username, String action, Date date) {
        activities << [username: username, action: action, date: date]
    }

    List getUserActivities() {
        return new ArrayList(activities)
    }

    Map getDateTree() {
        // For example, days 05 and 01 of one month give that month the sorted set [01, 05], and
        // repeated days collapse into one entry.
        return userActivities*.date.inject([:]) { tree, date ->
            tree.get(date.format('yyyy'), [:]).get(date.format('MM'), [] as TreeSet) << date.format('dd')
            tree
        }
    }
}
