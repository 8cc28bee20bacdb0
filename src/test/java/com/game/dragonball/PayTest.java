/*
 * Signs an account in through the SDK's own request call, then calls Pay as the engine would and
 * reads both the engine's answer and the order the server recorded. The first order is answered as
 * unpaid. After setPaid(true) the server accepts the issued token, and the next order is reported
 * as paid.
 */
package com.game.dragonball;

import static org.junit.Assert.assertEquals;

import com.dalmeza.sdk.animation.engine.ObtainData;
import com.dalmeza.sdk.base.AgentApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Pay, as the engine calls it, through the SDK's billing server. */
public class PayTest extends AppTest {

	@Test
	public void payIsUnpaidUntilTheServerIsSetToPaid() throws Exception {
		server.addAccount("ann", "pw");
		startGame();
		Map<String, String> account = new HashMap<String, String>();
		account.put("name", "ann");
		account.put("password", "pw");
		// The token in this user comes from the server's login, and the server will accept only
		// such tokens once paid is set.
		AgentApp.mUser = ObtainData.request(RuntimeEnvironment.getApplication(), "login", account);
		DragonballLib lib = DragonballLib.GetInstance();

		lib.Pay(0, "s1", 30, "p", 1, "id", "hero", "1", "", "", "");
		// An unpaid order reaches the engine with -1 and its order id.
		waitForEngine("appPaySucceed(-1, s1)");
		assertEquals("300\u94bb\u77f3", server.orders.get(0).get("description"));
		// An amount of 30 is sent to the server as 3000.
		assertEquals("3000", server.orders.get(0).get("amount"));

		// From here the server answers paid for any token it issued.
		server.setPaid(true);
		lib.Pay(0, "s2", 30, "p", 1001, "id", "hero", "1", "", "", "");
		waitForEngine("appPaySucceed(1, s2)");
		// Changing the fifth argument from 1 to 1001 changes the description sent.
		assertEquals("\u6708\u5361", server.orders.get(1).get("description"));
	}
}
