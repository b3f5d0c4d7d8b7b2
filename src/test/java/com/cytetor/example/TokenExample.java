/*
 * Starts a Spring Boot context whose RedissonClient bean lets the storage be configured, runs one
 * command from the arguments on it, prints the result and closes the context.
 */
package com.cytetor.example;

import com.bellavia.storage.ITokenStorege;
import com.cytetor.AbstractLoginToken;
import com.cytetor.constraint.IHelpSystemComponent;

import org.redisson.Redisson;
import org.redisson.api.RedissonClient;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

// An application using the storage: save TOKEN MS, get TOKEN, refresh TOKEN MS or delete TOKEN.
@SpringBootApplication
public class TokenExample {

	// Shut down with the context.
	@Bean
	public RedissonClient redissonClient() {
		return Redisson.create();
	}

	public static void main(String[] a) {
		try (ConfigurableApplicationContext c = SpringApplication.run(TokenExample.class, a)) {
			ITokenStorege<Token> s = c.getBean(ITokenStorege.class);
			System.out.println(((IHelpSystemComponent) s).getName());
			// Needs at least two arguments, and three for save and refresh; any other command only
			// reads the token.
			String t = a[1];
			switch (a[0]) {
				case "save" -> s.save(new Token(t), Long.parseLong(a[2]));
				case "refresh" -> s.refresh(t, Long.parseLong(a[2]));
				case "delete" -> s.delete(t);
			}
			Token g = s.get(t);
			// A missing or expired token prints as null, for example abc -> null.
			System.out.println(t + " -> " + (g == null ? null : g.getToken()));
		}
	}

	public static class Token extends AbstractLoginToken {

		private String token;

		public Token(String token) {
			this.token = token;
		}

		@Override
		public String getToken() {
			return token;
		}
	}
}
