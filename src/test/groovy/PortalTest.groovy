/*
 * Integration tests that boot the web application in embedded Jetty on a free port and call it
 * over HTTP with Basic credentials. They cover sign-in and its logging, role and feature-flag
 * redirects, the language cookie, the user guide download and build-numbered static resources.
 */
import grails.util.Holders
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.webapp.WebAppContext
import org.junit.*

class PortalTest {
    static Server server = new Server(0)
    static String guest = 'guest:guest-pass'

    @BeforeClass
    static void start() {
        // This must be set before the server starts so Config.groovy loads the stub portal config.
        System.setProperty('portal.config.url', 'file:stubs/portalConfig/Config.groovy')
        server.handler = new WebAppContext('src/main/webapp', '/')
        // Makes the webapp load classes from the test's class path before its own.
        server.handler.parentLoaderPriority = true
        server.start()
    }

    @AfterClass
    static void stop() { server.stop() }

    // Requests sign in as manager by default. Redirects are not followed, so the tests can read
    // Location headers.
    static HttpURLConnection get(String path, String user = 'manager:manager-pass', String cookie = '') {
        def c = new URL("http://localhost:${server.connectors[0].localPort}$path").openConnection()
        c.instanceFollowRedirects = false
        c.setRequestProperty('Authorization', 'Basic ' + user.bytes.encodeBase64())
        c.setRequestProperty('Cookie', cookie)
        c
    }

    @Test
    void signInIsNeededAndRecorded() {
        assert get('/titles/index', '').responseCode == 401
        assert get('/titles/index', 'manager:wrong').responseCode == 401
        assert get('/titles/index').inputStream.text == 'Titles'
        def activities = get('/system/getUserActivities').inputStream.text
        assert activities.contains('BadCredentialsEvent') && activities.contains('SuccessEvent')
        // Expects the tree JSON to open with today's year and month and to list today as the first
        // day, since this run logged every activity.
        assert get('/system/getDateTree').inputStream.text.contains(new Date().format('{"yyyy":{"MM":["dd"'))
    }

    @Test
    void pagesNeedTheViewRoleAndActivitiesTheFlag() {
        assert get('/dashboard/index', guest).getHeaderField('Location').endsWith('/system/index')
        assert get('/titles/index', guest).getHeaderField('Location').endsWith('/401')
        assert get('/dashboard/index').inputStream.text == 'Dashboard'
        // Changes the running app's shared config and is set back afterwards for the other tests.
        Holders.config.features.userActivities.enable = false
        assert get('/system/getDateTree').getHeaderField('Location').endsWith('/404')
        Holders.config.features.userActivities.enable = true
    }

    @Test
    void languageComesFromTheCookieOrTheDefault() {
        def other = get('/system/index', guest, 'lang=xx_XX')
        // An unknown language cookie is replaced by the stub config's default.
        assert other.getHeaderField('Set-Cookie').startsWith('lang=en_US')
        assert other.inputStream.text.endsWith('en_US')
        assert get('/system/index', guest, 'lang=de_DE').inputStream.text.endsWith('de_DE')
    }

    @Test
    void userGuideIsTheFirstFileOfItsFolder() {
        def folder = new File('/opt/vendor/portal/userguide')
        assert get('/system/userGuide').responseCode == 404
        folder.mkdirs()
        new File(folder, 'b.pdf').text = 'b'
        // This file is written after b.pdf, so the choice depends on the name and not on creation
        // order.
        new File(folder, 'a.pdf').text = 'a'
        def guide = get('/system/userGuide')
        assert guide.inputStream.text == 'a'
        new File('/opt/vendor').deleteDir()
        assert guide.getHeaderField('Content-Disposition').contains('a.pdf')
    }

    @Test
    void resourcesAreServedWithTheBuildNumber() {
        assert get('/static/css/portal-build-1.css').inputStream.text.contains('font-family')
    }
}
