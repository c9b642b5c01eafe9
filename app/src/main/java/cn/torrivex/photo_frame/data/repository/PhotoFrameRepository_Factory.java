/*
 * Supplies PhotoFrameRepository objects to Dagger by taking a UserDao from the stored provider on
 * each get() and passing it to newInstance, so every call constructs a new repository.
 */
package cn.torrivex.photo_frame.data.repository;

import cn.torrivex.photo_frame.data.db.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoFrameRepository_Factory implements Factory<PhotoFrameRepository> {
  private final Provider<UserDao> userDaoProvider;

  public PhotoFrameRepository_Factory(Provider<UserDao> userDaoProvider) {
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public PhotoFrameRepository get() {
    return newInstance(userDaoProvider.get());
  }

  /**
   * Does the same as the constructor: it stores the provider and does not call it yet.
   */
  public static PhotoFrameRepository_Factory create(Provider<UserDao> userDaoProvider) {
    return new PhotoFrameRepository_Factory(userDaoProvider);
  }

  public static PhotoFrameRepository newInstance(UserDao userDao) {
    return new PhotoFrameRepository(userDao);
  }
}
