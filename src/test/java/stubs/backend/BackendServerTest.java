package stubs.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import api.service.AccountApi;
import api.service.Api;
import api.service.FavoriteApi;
import app.api.response.AuthResponse;
import app.api.response.DetailsResponse;
import app.api.response.IdResponse;
import app.model.DeviceInfo;
import app.model.Product;
import app.remote.AuthStore;
import app.request.AuthRequest;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Response;

/** The backend stand-in answers the app's own Retrofit interfaces from its store. */
public class BackendServerTest {

    private BackendServer server;

    @Before
    public void start() {
        server = BackendServer.start(0).useForApp();
        server.accounts.add("owner@shop.test", "13579", "ACT-0123456789");
    }

    @After
    public void stop() {
        AuthStore.INSTANCE.setAuthResponse(null);
        server.close();
    }

    private Response<AuthResponse> login(String code) throws Exception {
        AuthRequest request = new AuthRequest("password", "owner@shop.test", code, null, new DeviceInfo());
        return Api.createClient(false).create(AccountApi.class).login(request).execute();
    }

    @Test
    public void wrongCodeIsRefusedAndTheRightOneGivesATokenTheCallsNeed() throws Exception {
        assertEquals(401, login("24680").code());
        assertEquals(401, Api.createClient().create(FavoriteApi.class).getFavorites().execute().code());

        Response<AuthResponse> ok = login("13579");
        assertTrue(ok.isSuccessful());
        assertTrue(!ok.body().getAccessToken().isEmpty());
    }

    @Test
    public void productCreatedThroughFavoriteApiIsReadBack() throws Exception {
        AuthStore.INSTANCE.setAuthResponse(login("13579").body());
        FavoriteApi api = Api.createClient().create(FavoriteApi.class);
        Product cola = new Product(0, "Cola", new BigDecimal("2.50"), 9, null, true, null, null, null,
                "8710000000001", null, null, false);

        IdResponse created = api.addFavorite(cola).execute().body();
        assertNotNull(created);
        List<Product> products = api.getFavorites().execute().body();

        assertEquals(1, products.size());
        assertEquals(created.getId(), products.get(0).getId());
        assertEquals("Cola", products.get(0).getName());
        assertEquals(0, new BigDecimal("2.50").compareTo(products.get(0).getPrice()));
        assertEquals(404, api.deleteFavorite(created.getId() + 1).execute().code());
    }

    @Test
    public void appDetailsCarryAnExpirationDateThatHasPassed() throws Exception {
        DetailsResponse details = Api.createClient(false).create(AccountApi.class)
                .getDetails("android", "1.0").execute().body();
        assertTrue(LocalDate.parse(details.getExpirationDate()).isBefore(LocalDate.now()));
    }
}
