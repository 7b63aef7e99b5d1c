// Languages and feature flags come from the portal config that DataSource.groovy reads too
grails.config.locations = [System.getProperty('portal.config.url', 'https://portal-config.example:8081/portalConfig/Config.groovy')]
