/*
 * Keeps login tokens in Redis through Redisson, one bucket per token whose key is the prefix
 * joined to the token string. save writes the token with a millisecond time-to-live; get, delete
 * and refresh must be given that same token string to reach the entry.
 */
package com.bellavia.storage;

import com.cytetor.AbstractLoginToken;
import com.cytetor.constraint.IHelpSystemComponent;

import java.util.concurrent.TimeUnit;

import org.redisson.api.RBucket;
import org.redisson.api.RedissonClient;

public class RedissonTokenStorage<T extends AbstractLoginToken> implements ITokenStorege<T>,IHelpSystemComponent{

    private RedissonClient redissonClient;
    //redis-key 前缀
    private String prefix;

    public RedissonTokenStorage(String tokenPrefix,RedissonClient redissonClient) {
        this.redissonClient = redissonClient;
        this.prefix = tokenPrefix;
    }
    
    /**
     * No separator is added here, so any delimiter must already end the prefix.
     */
    private RBucket<T> getBucket(String key){
    	return redissonClient.getBucket(prefix+key);
    }

    @Override
    public  void save(T token,long expireMs) {
       getBucket(token.getToken()).set(token,expireMs,TimeUnit.MILLISECONDS);
    }

	@Override
	public void delete(String key) {
		getBucket(key).delete();
	}

	@Override
	public T get(String key) {
		return getBucket(key).get();
	}

	@Override
	public void refresh(String key, long expireMs) {
		getBucket(key).expire(expireMs, TimeUnit.MILLISECONDS);
	}

	@Override
	public String getName() {
		return "Token保持服务-分布式-Redisson";
	}
}
