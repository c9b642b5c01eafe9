/*
 * Supplies UserRepository objects to Dagger from four providers: the main service, the update
 * service, the log service and the UserDao. Each get() takes one value from every provider and
 * passes them to newInstance, which calls the constructor with the same argument order. create and
 * the constructor only store the providers, so nothing is fetched until get() runs.
 */
package cn.torrivex.photo_frame.data.repository;

import cn.torrivex.photo_frame.data.db.UserDao;
import cn.torrivex.photo_frame.net.PhotoFrameLogService;
import cn.torrivex.photo_frame.net.PhotoFrameService;
import cn.torrivex.photo_frame.net.UpdateService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<PhotoFrameService> serviceProvider;

  private final Provider<UpdateService> updateServiceProvider;

  private final Provider<PhotoFrameLogService> logServiceProvider;

  private final Provider<UserDao> userDaoProvider;

  public UserRepository_Factory(Provider<PhotoFrameService> serviceProvider,
      Provider<UpdateService> updateServiceProvider,
      Provider<PhotoFrameLogService> logServiceProvider, Provider<UserDao> userDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.updateServiceProvider = updateServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public UserRepository get() {
    // Java evaluates these arguments left to right, so on each call the providers are asked in
    // this order.
    return newInstance(serviceProvider.get(), updateServiceProvider.get(), logServiceProvider.get(), userDaoProvider.get());
  }

  public static UserRepository_Factory create(Provider<PhotoFrameService> serviceProvider,
      Provider<UpdateService> updateServiceProvider,
      Provider<PhotoFrameLogService> logServiceProvider, Provider<UserDao> userDaoProvider) {
    return new UserRepository_Factory(serviceProvider, updateServiceProvider, logServiceProvider, userDaoProvider);
  }

  public static UserRepository newInstance(PhotoFrameService service, UpdateService updateService,
      PhotoFrameLogService logService, UserDao userDao) {
    // The parameter order must match the UserRepository constructor.
    return new UserRepository(service, updateService, logService, userDao);
  }
}
