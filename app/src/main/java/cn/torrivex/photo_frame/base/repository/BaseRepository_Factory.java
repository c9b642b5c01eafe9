/*
 * Builds BaseRepository instances for Dagger from a UserDao provider. Each get() call takes a
 * UserDao from the provider and passes it to newInstance, which calls the constructor directly.
 */
package cn.torrivex.photo_frame.base.repository;

import cn.torrivex.photo_frame.data.db.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseRepository_Factory implements Factory<BaseRepository> {
  private final Provider<UserDao> userDaoProvider;

  public BaseRepository_Factory(Provider<UserDao> userDaoProvider) {
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public BaseRepository get() {
    // The provider is asked on every call, and nothing is cached here.
    return newInstance(userDaoProvider.get());
  }

  public static BaseRepository_Factory create(Provider<UserDao> userDaoProvider) {
    return new BaseRepository_Factory(userDaoProvider);
  }

  public static BaseRepository newInstance(UserDao userDao) {
    return new BaseRepository(userDao);
  }
}
