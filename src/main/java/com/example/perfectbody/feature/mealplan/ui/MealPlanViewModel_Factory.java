/*
 * Builds MealPlanViewModel from the meal plan repository plus four use cases: generating a plan,
 * generating a shopping list, replacing a recipe and adding a recipe to the diary. The constructor
 * only stores the five providers. get resolves them in constructor order and passes them to
 * newInstance, which calls the MealPlanViewModel constructor. Several of these use cases also take
 * a MealPlanRepository, so whether the view model and its use cases share one repository depends
 * on that repository's scoping, not on this factory.
 */
package com.example.perfectbody.feature.mealplan.ui;

import com.example.perfectbody.feature.mealplan.data.MealPlanRepository;
import com.example.perfectbody.feature.mealplan.domain.AddRecipeToDiaryUseCase;
import com.example.perfectbody.feature.mealplan.domain.GenerateMealPlanUseCase;
import com.example.perfectbody.feature.mealplan.domain.GenerateShoppingListUseCase;
import com.example.perfectbody.feature.mealplan.domain.ReplaceRecipeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MealPlanViewModel_Factory implements Factory<MealPlanViewModel> {
  private final Provider<MealPlanRepository> repositoryProvider;

  private final Provider<GenerateMealPlanUseCase> generateMealPlanUseCaseProvider;

  private final Provider<GenerateShoppingListUseCase> generateShoppingListUseCaseProvider;

  private final Provider<ReplaceRecipeUseCase> replaceRecipeUseCaseProvider;

  private final Provider<AddRecipeToDiaryUseCase> addRecipeToDiaryUseCaseProvider;

  public MealPlanViewModel_Factory(Provider<MealPlanRepository> repositoryProvider,
      Provider<GenerateMealPlanUseCase> generateMealPlanUseCaseProvider,
      Provider<GenerateShoppingListUseCase> generateShoppingListUseCaseProvider,
      Provider<ReplaceRecipeUseCase> replaceRecipeUseCaseProvider,
      Provider<AddRecipeToDiaryUseCase> addRecipeToDiaryUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.generateMealPlanUseCaseProvider = generateMealPlanUseCaseProvider;
    this.generateShoppingListUseCaseProvider = generateShoppingListUseCaseProvider;
    this.replaceRecipeUseCaseProvider = replaceRecipeUseCaseProvider;
    this.addRecipeToDiaryUseCaseProvider = addRecipeToDiaryUseCaseProvider;
  }

  @Override
  public MealPlanViewModel get() {
    // Each provider is called once per get, so every view model gets its own resolution pass. If
    // any provider throws, the exception propagates and no view model is made.
    return newInstance(repositoryProvider.get(), generateMealPlanUseCaseProvider.get(), generateShoppingListUseCaseProvider.get(), replaceRecipeUseCaseProvider.get(), addRecipeToDiaryUseCaseProvider.get());
  }

  /**
   * Stores the providers without calling them, so none of the use cases is constructed until get
   * runs.
   */
  public static MealPlanViewModel_Factory create(
      Provider<MealPlanRepository> repositoryProvider,
      Provider<GenerateMealPlanUseCase> generateMealPlanUseCaseProvider,
      Provider<GenerateShoppingListUseCase> generateShoppingListUseCaseProvider,
      Provider<ReplaceRecipeUseCase> replaceRecipeUseCaseProvider,
      Provider<AddRecipeToDiaryUseCase> addRecipeToDiaryUseCaseProvider) {
    return new MealPlanViewModel_Factory(repositoryProvider, generateMealPlanUseCaseProvider, generateShoppingListUseCaseProvider, replaceRecipeUseCaseProvider, addRecipeToDiaryUseCaseProvider);
  }

  public static MealPlanViewModel newInstance(MealPlanRepository repository,
      GenerateMealPlanUseCase generateMealPlanUseCase,
      GenerateShoppingListUseCase generateShoppingListUseCase,
      ReplaceRecipeUseCase replaceRecipeUseCase, AddRecipeToDiaryUseCase addRecipeToDiaryUseCase) {
    // The five arguments are forwarded by position and must keep the order of the
    // MealPlanViewModel constructor.
    return new MealPlanViewModel(repository, generateMealPlanUseCase, generateShoppingListUseCase, replaceRecipeUseCase, addRecipeToDiaryUseCase);
  }
}
