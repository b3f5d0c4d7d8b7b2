/*
 * Runs the storage built for TokenExample against the Redis that Redisson's default client
 * reaches, and reads TTLs straight from the buckets. A bucket key is the application name, or HELP
 * when none is set, then _LOGIN_TOKEN: and the token. The tests also check that the bean is absent
 * without a RedissonClient and that it yields to a user's own bean.
 */
package com.cytetor.autoconfig;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.mock;

import com.bellavia.storage.ITokenStorege;
import com.cytetor.example.TokenExample;
import com.cytetor.example.TokenExample.Token;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.redisson.api.RedissonClient;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class HelpRedissonTokenStorageAutoConfigurationTest {

	ApplicationContextRunner app = new ApplicationContextRunner().withUserConfiguration(TokenExample.class);
	/**
	 * Fresh random keys for each test instance keep runs apart, and b extends a so the two keys
	 * differ.
	 */
	String a = UUID.randomUUID() + "a", b = a + "b";

	@Test
	void savesAndGets() {
		app.withPropertyValues("spring.application.name=shop").run(c -> {
			ITokenStorege<Token> s = c.getBean(ITokenStorege.class);
			s.save(new Token(a), 60000);
			s.save(new Token(b), 60000);
			for (String t : new String[] {a, b}) {
				assertThat(s.get(t).getToken()).isEqualTo(t);
				// A TTL between 1 and 60000 ms shows that save set the expiry on exactly that key.
				assertThat(c.getBean(RedissonClient.class).getBucket("shop_LOGIN_TOKEN:" + t).remainTimeToLive()).isBetween(1L, 60000L);
			}
			assertThat(s.get("none")).isNull();
		});
	}

	@Test
	void refreshes() {
		app.run(c -> {
			ITokenStorege<Token> s = c.getBean(ITokenStorege.class);
			s.save(new Token(a), 1000);
			s.refresh(a, 60000);
			// Without spring.application.name the prefix falls back to HELP, and a TTL above 1000
			// ms shows that refresh replaced the first expiry.
			assertThat(c.getBean(RedissonClient.class).getBucket("HELP_LOGIN_TOKEN:" + a).remainTimeToLive()).isGreaterThan(1000);
			s.refresh(a, 5);
			// Waiting 100 ms far outlasts the 5 ms expiry, so the key is gone.
			Thread.sleep(100);
			assertThat(s.get(a)).isNull();
		});
	}

	@Test
	void deletes() {
		app.run(c -> {
			ITokenStorege<Token> s = c.getBean(ITokenStorege.class);
			s.save(new Token(a), 60000);
			s.save(new Token(b), 60000);
			s.delete(a);
			s.refresh(a, 60000); // does not bring it back
			assertThat(s.get(a)).isNull();
			assertThat(s.get(b).getToken()).isEqualTo(b);
		});
	}

	@Test
	void conditions() {
		new ApplicationContextRunner().withUserConfiguration(NoRedisson.class)
				.run(c -> assertThat(c).doesNotHaveBean(ITokenStorege.class));
		ITokenStorege<?> own = mock(ITokenStorege.class);
		app.withBean(ITokenStorege.class, () -> own).run(c -> assertThat(c).getBean(ITokenStorege.class).isSameAs(own));
	}

	@EnableAutoConfiguration
	static class NoRedisson {
	}
}
