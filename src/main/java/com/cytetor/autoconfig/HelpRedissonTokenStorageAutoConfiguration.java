/*
 * Registers a Redisson-backed token store when a RedissonClient bean exists and no ITokenStorege
 * bean has been defined yet. It is ordered before the default token-store and token
 * auto-configurations.
 */
package com.cytetor.autoconfig;

import com.bellavia.autoconfig.DefaultTokenStorageAutoConfiguration;
import com.bellavia.autoconfig.HelpTokenAutoConfiguration;
import com.bellavia.storage.ITokenStorege;
import com.bellavia.storage.RedissonTokenStorage;

import org.redisson.api.RedissonClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;

@ConditionalOnClass(value = {RedissonClient.class, ITokenStorege.class})
@ConditionalOnBean(value = RedissonClient.class)
@ConditionalOnMissingBean(value = ITokenStorege.class)
@AutoConfigureBefore(value = {DefaultTokenStorageAutoConfiguration.class,HelpTokenAutoConfiguration.class})
public class HelpRedissonTokenStorageAutoConfiguration {

	Logger logger = LoggerFactory.getLogger(HelpRedissonTokenStorageAutoConfiguration.class);
	
	// Falls back to HELP when spring.application.name is unset, and the value becomes part of
	// every token key.
	@Value("${spring.application.name:HELP}")
	private String appName;
	
	@Bean
    public RedissonTokenStorage redissonTokenStorage(RedissonClient redissonClient) {
        logger.info("检测到Redisson连接,自动启用[分布式Token存储器]");
        // With an application name of orders, a token abc is stored under orders_LOGIN_TOKEN:abc,
        // which keeps applications sharing one Redis apart.
        return new RedissonTokenStorage(appName+"_LOGIN_TOKEN:",redissonClient);
    }
	
	
}
