/*
 * Calls the HealthStatusService REST endpoints through MockMvc on the full context and checks the
 * art_health_status_config_m rows over JDBC. The tests cover an insert followed by an update that
 * moves the version, an update with a stale version that is refused and changes nothing, and a
 * list PUT that findAll then returns.
 */
package com.talvevik.healthmeter;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItems;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

public class ArtHealthStatusServiceTest extends HealthmeterContextTest {

	/**
	 * Every test row's diskPath starts with this prefix plus a random UUID. Runs therefore don't
	 * collide, and the cleanup deletes only these rows.
	 */
	private static final String PATH = "/healthmeter-test-";

	@Autowired
	private WebApplicationContext context;

	private MockMvc mvc;

	@Before
	public void setUp() {
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
	}

	/**
	 * The program reads the same table: the tests' rows go.
	 */
	@After
	public void removeTheTestRows() {
		// LIKE with the prefix followed by "%" matches exactly the rows these tests created.
		jdbc.update("delete from art_health_status_config_m where diskPath like ?", PATH + "%");
	}

	@Test
	public void updateStoresANewConfigurationAndChangesAStoredOne() throws Exception {
		String diskPath = PATH + UUID.randomUUID();
		// No statusConfigId is sent, so a new row is stored. Its generated id is then read back by
		// the unique diskPath.
		mvc.perform(put("/HealthStatusService/update").contentType(MediaType.APPLICATION_JSON)
				.content("{\"diskPath\":\"" + diskPath + "\",\"diskThreshold\":80}"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.success").value(true))
				.andExpect(jsonPath("$.message").value("Health configuration successfully updated"));
		String id = jdbc.queryForObject("select statusConfigId from art_health_status_config_m where diskPath = ?",
				String.class, diskPath);

		// Sending the stored id with version_id 0 changes that row. The test expects the threshold
		// to become 70 and version_id to become 1.
		mvc.perform(put("/HealthStatusService/update").contentType(MediaType.APPLICATION_JSON)
				.content("{\"statusConfigId\":\"" + id + "\",\"diskPath\":\"" + diskPath + "\",\"diskThreshold\":70,\"version_id\":0}"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.success").value(true));
		// A count of exactly 1 also shows that the update did not add a second row.
		assertEquals(1, count("select count(*) from art_health_status_config_m where statusConfigId = ?"
				+ " and diskThreshold = 70 and version_id = 1", id));
	}

	@Test
	public void updateWithAStaleVersionAnswersBadRequest() throws Exception {
		String id = UUID.randomUUID().toString();
		// Inserted directly with version_id 1, so the request below, which sends 0, is stale.
		jdbc.update("insert into art_health_status_config_m (statusConfigId, diskPath, diskThreshold, version_id)"
				+ " values (?, ?, 80, 1)", id, PATH + id);

		mvc.perform(put("/HealthStatusService/update").contentType(MediaType.APPLICATION_JSON)
				.content("{\"statusConfigId\":\"" + id + "\",\"diskPath\":\"" + PATH + id + "\",\"diskThreshold\":60,\"version_id\":0}"))
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.success").value(false))
				.andExpect(jsonPath("$.message").value(containsString("Error in updating health configuration")));
		// The threshold is still 80, so the refused update wrote nothing.
		assertEquals(1, count("select count(*) from art_health_status_config_m where statusConfigId = ?"
				+ " and diskThreshold = 80", id));
	}

	@Test
	public void listUpdateStoresThemAllAndFindAllAnswersThem() throws Exception {
		String first = PATH + UUID.randomUUID();
		String second = PATH + UUID.randomUUID();
		// The "isArray" header set to "true" sends a JSON array of configurations to the list
		// endpoint.
		mvc.perform(put("/HealthStatusService").header("isArray", "true").contentType(MediaType.APPLICATION_JSON)
				.content("[{\"diskPath\":\"" + first + "\"},{\"diskPath\":\"" + second + "\"}]"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.success").value(true));

		mvc.perform(get("/HealthStatusService/findAll").contentType(MediaType.APPLICATION_JSON))
				.andExpect(status().isOk()).andExpect(jsonPath("$.success").value(true))
				.andExpect(jsonPath("$.data[*].diskPath", hasItems(first, second)));
	}
}
