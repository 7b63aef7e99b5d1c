// Stand-in for the remote portal config (portal.config.url)
features.userActivities.enable = true
grails.i18n.langs = [en_US: 'English', de_DE: 'Deutsch']
grails.i18n.defaultlang = 'en_US'
