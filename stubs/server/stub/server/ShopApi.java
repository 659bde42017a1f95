/*
 * The stand-in shop server's endpoints (URLEnum's /shop/... paths); see StubServer.
 */
package stub.server;

class ShopApi {

    static void register(final StubServer s) {
    }
}
