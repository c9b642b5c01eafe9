/*
 * Supplies FilterRepository objects to Dagger. get() takes a UserDao from the stored provider and
 * hands it to newInstance, which constructs the repository; create only wraps a provider in a new
 * factory.
 */
package cn.torrivex.photo_frame.data.repository;

import cn.torrivex.photo_frame.data.db.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterRepository_Factory implements Factory<FilterRepository> {
  private final Provider<UserDao> userDaoProvider;

  public FilterRepository_Factory(Provider<UserDao> userDaoProvider) {
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public FilterRepository get() {
    return newInstance(userDaoProvider.get());
  }

  public static FilterRepository_Factory create(Provider<UserDao> userDaoProvider) {
    return new FilterRepository_Factory(userDaoProvider);
  }

  /**
   * Callers that already hold a UserDao can use this and skip the provider.
   */
  public static FilterRepository newInstance(UserDao userDao) {
    return new FilterRepository(userDao);
  }
}
