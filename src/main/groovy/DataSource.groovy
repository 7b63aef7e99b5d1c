// Remote portal configuration; its userActivities feature flag decides the schema handling below
URL portalConfigUrl = new URL(System.getProperty('portal.config.url', "https://portal-config.example:8081/portalConfig/Config.groovy"))
// Fetches a remote portal configuration when the script loads, then sets per-environment data
// source and Hibernate settings. Development, production and stage let the userActivities flag
// turn schema management off; test ignores it.
ConfigObject portalConfig = new ConfigSlurper().parse(portalConfigUrl)

dataSource {
    pooled = true
}
hibernate {
    cache.use_second_level_cache = true
    cache.use_query_cache = false
    cache.region.factory_class = 'net.sf.ehcache.hibernate.EhCacheRegionFactory'
}
environments {
    development {
        dataSource {
            driverClassName = 'org.h2.Driver'
            username = 'sa'
            password = ''
            // Only an explicit false gives none: a missing config, feature section or flag yields
            // null, which is not equal to false, so create-drop is kept.
            dbCreate = (portalConfig?.features?.userActivities?.enable == false ? "none" : "create-drop")
            url = 'jdbc:h2:mem:devDb;MVCC=TRUE;LOCK_TIMEOUT=10000'
        }
    }
    test {
        dataSource {
            driverClassName = 'org.h2.Driver'
            username = 'sa'
            password = ''
            // Ignores the flag, so tests always start from a freshly created schema.
            dbCreate = 'create-drop'
            url = 'jdbc:h2:mem:devDb;MVCC=TRUE;LOCK_TIMEOUT=10000'
        }
    }
    production {
        hibernate {
            // Unqualified table names resolve to the PORTAL schema.
            default_schema = 'PORTAL'
        }
        dataSource {
            // Same flag rule as development, but update keeps existing data while adding missing
            // tables and columns.
            dbCreate = (portalConfig?.features?.userActivities?.enable == false ? "none" : "update")
            driverClassName = 'org.postgresql.Driver'
            dialect = 'org.hibernate.dialect.PostgreSQLDialect'
            username = 'portal'
            password = '<DB_PASSWORD>'
            url = 'jdbc:postgresql://db.example:5444/ttv'
        }
    }
    stage {
        hibernate {
            default_schema = 'PORTAL'
        }
        dataSource {
            // Mirrors the production flag handling.
            dbCreate = (portalConfig?.features?.userActivities?.enable == false ? "none" : "update")
            driverClassName = 'org.postgresql.Driver'
            dialect = 'org.hibernate.dialect.PostgreSQLDialect'
            username = 'portal'
            password = '<DB_PASSWORD>'
            url = 'jdbc:postgresql://db.example:5444/ttv'
        }
    }
}
