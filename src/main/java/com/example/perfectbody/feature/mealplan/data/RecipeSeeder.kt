/*
 * Builds the app's built-in recipe catalogue as a list of RecipeEntity values written out in code.
 * getInitialRecipes spells out every recipe as a literal call to createRecipe. createRecipe copies
 * the plain fields across and turns the ingredient list into JSON text with the object's single
 * Gson instance. No other state is kept, and no call needs to come before another. The list is
 * only returned; nothing in this code writes it anywhere, so whatever receives it decides how and
 * when the entities are stored.
 */
package com.example.perfectbody.feature.mealplan.data

import com.google.gson.Gson

/**
 * Being a Kotlin object, this is a single instance created on first access. Its only state is the
 * Gson field, which is never reassigned, so every call to getInitialRecipes produces entries with
 * the same content no matter where or how often it is called.
 */
object RecipeSeeder {

    /**
     * One Gson built with default settings serves every createRecipe call, so all ingredient lists
     * are written in the same JSON form. Whatever reads the ingredients column back must use a
     * matching Gson configuration. Gson takes JSON keys from Ingredient's property names, so
     * renaming one of those properties changes the keys in newly built entities, and text already
     * saved under the old names would no longer line up with them.
     */
    private val gson = Gson()
    
    /**
     * This is an expression body around listOf, so each call runs createRecipe again for every
     * entry and returns a new list of new entities with fresh JSON strings. The entries keep
     * exactly the order written here, and the section markers are only comments. Categories are
     * interleaved: breakfast entries appear in several blocks further down, so anyone who needs
     * one meal type must filter on category rather than rely on position. A name does not identify
     * a single entry here. For example, "Кефир с отрубями" appears twice with 160 and 120
     * calories, and "Лосось с киноа" appears once under DINNER and once under LUNCH.
     */
    fun getInitialRecipes(): List<RecipeEntity> = listOf(
        // ===== BREAKFAST =====
        createRecipe(
            name = "Овсянка с ягодами",
            category = MealCategory.BREAKFAST,
            calories = 450,
            protein = 15f, fats = 12f, carbs = 60f,
            cookingTime = 10,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Овсяные хлопья", "80г", "Крупы"),
                Ingredient("Молоко", "200мл", "Молочные продукты"),
                Ingredient("Ягоды свежие", "100г", "Фрукты и ягоды"),
                Ingredient("Мед", "1 ч.л.", "Сладости")
            ),
            instructions = "1. Залить овсяные хлопья молоком\n2. Варить на среднем огне 5-7 минут, помешивая\n3. Добавить ягоды и мед\n4. Перемешать и подавать теплым",
            tags = "быстрое,здоровое,вегетарианское"
        ),
        createRecipe(
            name = "Омлет с овощами",
            category = MealCategory.BREAKFAST,
            calories = 380,
            protein = 25f, fats = 18f, carbs = 20f,
            cookingTime = 15,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Яйца", "3 шт", "Яйца"),
                Ingredient("Помидоры", "1 шт", "Овощи"),
                Ingredient("Перец болгарский", "1/2 шт", "Овощи"),
                Ingredient("Молоко", "50мл", "Молочные продукты"),
                Ingredient("Сыр", "30г", "Молочные продукты"),
                Ingredient("Масло растительное", "1 ч.л.", "Масла")
            ),
            instructions = "1. Взбить яйца с молоком и щепоткой соли\n2. Нарезать овощи мелкими кубиками\n3. Обжарить овощи на масле 3 минуты\n4. Залить яичной смесью\n5. Посыпать тертым сыром\n6. Готовить под крышкой на слабом огне 5-7 минут",
            tags = "белковое,быстрое,вегетарианское"
        ),
        createRecipe(
            name = "Творожная запеканка",
            category = MealCategory.BREAKFAST,
            calories = 420,
            protein = 28f, fats = 15f, carbs = 35f,
            cookingTime = 40,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Творог", "250г", "Молочные продукты"),
                Ingredient("Яйца", "2 шт", "Яйца"),
                Ingredient("Манная крупа", "3 ст.л.", "Крупы"),
                Ingredient("Сахар", "2 ст.л.", "Сладости"),
                Ingredient("Изюм", "50г", "Сухофрукты")
            ),
            instructions = "1. Смешать творог, яйца, манку и сахар\n2. Добавить изюм, перемешать\n3. Выложить в форму для запекания\n4. Запекать при 180°C 30-35 минут\n5. Остудить и подавать",
            tags = "белковое,здоровое,вегетарианское"
        ),
        
        // ===== LUNCH =====
        createRecipe(
            name = "Куриная грудка с рисом",
            category = MealCategory.LUNCH,
            calories = 650,
            protein = 45f, fats = 15f, carbs = 70f,
            cookingTime = 30,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Куриная грудка", "200г", "Мясо и птица"),
                Ingredient("Рис", "80г", "Крупы"),
                Ingredient("Брокколи", "150г", "Овощи"),
                Ingredient("Соевый соус", "2 ст.л.", "Соусы"),
                Ingredient("Чеснок", "2 зубчика", "Овощи"),
                Ingredient("Масло растительное", "1 ст.л.", "Масла")
            ),
            instructions = "1. Отварить рис согласно инструкции на упаковке\n2. Нарезать курицу кубиками\n3. Обжарить курицу с чесноком 10 минут\n4. Отварить брокколи 5 минут\n5. Смешать все ингредиенты\n6. Добавить соевый соус и перемешать",
            tags = "белковое,здоровое"
        ),
        createRecipe(
            name = "Гречка с говядиной",
            category = MealCategory.LUNCH,
            calories = 680,
            protein = 42f, fats = 20f, carbs = 75f,
            cookingTime = 35,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Говядина", "200г", "Мясо и птица"),
                Ingredient("Гречка", "80г", "Крупы"),
                Ingredient("Лук репчатый", "1 шт", "Овощи"),
                Ingredient("Морковь", "1 шт", "Овощи"),
                Ingredient("Томатная паста", "2 ст.л.", "Соусы"),
                Ingredient("Масло растительное", "1 ст.л.", "Масла")
            ),
            instructions = "1. Отварить гречку\n2. Нарезать говядину кубиками\n3. Обжарить лук и морковь\n4. Добавить мясо, жарить 15 минут\n5. Добавить томатную пасту и немного воды\n6. Тушить 10 минут\n7. Подавать с гречкой",
            tags = "белковое,сытное"
        ),
        createRecipe(
            name = "Паста с креветками",
            category = MealCategory.LUNCH,
            calories = 620,
            protein = 35f, fats = 18f, carbs = 72f,
            cookingTime = 25,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Паста", "100г", "Макароны"),
                Ingredient("Креветки", "200г", "Морепродукты"),
                Ingredient("Чеснок", "3 зубчика", "Овощи"),
                Ingredient("Помидоры черри", "150г", "Овощи"),
                Ingredient("Оливковое масло", "2 ст.л.", "Масла"),
                Ingredient("Базилик", "по вкусу", "Зелень")
            ),
            instructions = "1. Отварить пасту al dente\n2. Обжарить чеснок на оливковом масле\n3. Добавить креветки, жарить 3-4 минуты\n4. Добавить помидоры, тушить 5 минут\n5. Смешать с пастой\n6. Украсить базиликом",
            tags = "белковое,быстрое"
        ),
        
        // ===== DINNER =====
        createRecipe(
            name = "Рыба с овощами на пару",
            category = MealCategory.DINNER,
            calories = 500,
            protein = 40f, fats = 20f, carbs = 30f,
            cookingTime = 25,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Филе рыбы (треска/судак)", "200г", "Рыба"),
                Ingredient("Кабачок", "150г", "Овощи"),
                Ingredient("Морковь", "100г", "Овощи"),
                Ingredient("Брокколи", "100г", "Овощи"),
                Ingredient("Лимон", "1/2 шт", "Фрукты и ягоды"),
                Ingredient("Специи", "по вкусу", "Специи")
            ),
            instructions = "1. Нарезать овощи крупными кусками\n2. Выложить рыбу и овощи в пароварку\n3. Посыпать специями\n4. Готовить на пару 20 минут\n5. Полить лимонным соком перед подачей",
            tags = "здоровое,легкое,белковое"
        ),
        createRecipe(
            name = "Куриные котлеты с салатом",
            category = MealCategory.DINNER,
            calories = 480,
            protein = 38f, fats = 22f, carbs = 25f,
            cookingTime = 30,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Куриный фарш", "250г", "Мясо и птица"),
                Ingredient("Лук репчатый", "1 шт", "Овощи"),
                Ingredient("Яйцо", "1 шт", "Яйца"),
                Ingredient("Овсяные хлопья", "3 ст.л.", "Крупы"),
                Ingredient("Салат листовой", "100г", "Овощи"),
                Ingredient("Помидоры", "150г", "Овощи"),
                Ingredient("Огурцы", "100г", "Овощи")
            ),
            instructions = "1. Смешать фарш, измельченный лук, яйцо и хлопья\n2. Сформировать котлеты\n3. Запекать в духовке при 180°C 25 минут\n4. Приготовить салат из свежих овощей\n5. Подавать котлеты с салатом",
            tags = "белковое,здоровое"
        ),
        createRecipe(
            name = "Овощное рагу с индейкой",
            category = MealCategory.DINNER,
            calories = 520,
            protein = 35f, fats = 18f, carbs = 45f,
            cookingTime = 40,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Филе индейки", "200г", "Мясо и птица"),
                Ingredient("Кабачок", "150г", "Овощи"),
                Ingredient("Баклажан", "100г", "Овощи"),
                Ingredient("Перец болгарский", "1 шт", "Овощи"),
                Ingredient("Помидоры", "2 шт", "Овощи"),
                Ingredient("Лук репчатый", "1 шт", "Овощи"),
                Ingredient("Томатная паста", "2 ст.л.", "Соусы")
            ),
            instructions = "1. Нарезать индейку кубиками, обжарить\n2. Нарезать все овощи\n3. Добавить овощи к мясу\n4. Добавить томатную пасту и немного воды\n5. Тушить под крышкой 25-30 минут\n6. Подавать горячим",
            tags = "здоровое,сытное"
        ),
        
        // ===== SNACKS =====
        createRecipe(
            name = "Греческий йогурт с орехами",
            category = MealCategory.SNACK,
            calories = 200,
            protein = 12f, fats = 10f, carbs = 15f,
            cookingTime = 2,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Греческий йогурт", "150г", "Молочные продукты"),
                Ingredient("Грецкие орехи", "20г", "Орехи"),
                Ingredient("Мед", "1 ч.л.", "Сладости")
            ),
            instructions = "1. Выложить йогурт в миску\n2. Добавить измельченные орехи\n3. Полить медом\n4. Перемешать и подавать",
            tags = "быстрое,здоровое,белковое,вегетарианское"
        ),
        createRecipe(
            name = "Протеиновые шарики",
            category = MealCategory.SNACK,
            calories = 180,
            protein = 10f, fats = 8f, carbs = 18f,
            cookingTime = 15,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Овсяные хлопья", "50г", "Крупы"),
                Ingredient("Арахисовая паста", "2 ст.л.", "Орехи"),
                Ingredient("Мед", "1 ст.л.", "Сладости"),
                Ingredient("Семена чиа", "1 ч.л.", "Семена")
            ),
            instructions = "1. Смешать все ингредиенты\n2. Сформировать небольшие шарики\n3. Поставить в холодильник на 10 минут\n4. Хранить в холодильнике до 5 дней",
            tags = "быстрое,здоровое,вегетарианское"
        ),
        createRecipe(
            name = "Фруктовый салат",
            category = MealCategory.SNACK,
            calories = 150,
            protein = 3f, fats = 2f, carbs = 32f,
            cookingTime = 5,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Яблоко", "1 шт", "Фрукты и ягоды"),
                Ingredient("Банан", "1 шт", "Фрукты и ягоды"),
                Ingredient("Киви", "1 шт", "Фрукты и ягоды"),
                Ingredient("Апельсин", "1 шт", "Фрукты и ягоды"),
                Ingredient("Йогурт натуральный", "2 ст.л.", "Молочные продукты")
            ),
            instructions = "1. Нарезать все фрукты кубиками\n2. Смешать в миске\n3. Заправить йогуртом\n4. Подавать сразу",
            tags = "быстрое,легкое,вегетарианское"
        ),
        
        // ===== MORE BREAKFAST =====
        createRecipe(
            name = "Панкейки с арахисовой пастой",
            category = MealCategory.BREAKFAST,
            calories = 620,
            protein = 22f, fats = 25f, carbs = 75f,
            cookingTime = 20,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Мука цельнозерновая", "100г", "Мука"),
                Ingredient("Яйца", "2 шт", "Яйца"),
                Ingredient("Молоко", "150мл", "Молочные продукты"),
                Ingredient("Арахисовая паста", "3 ст.л.", "Орехи"),
                Ingredient("Банан", "1 шт", "Фрукты и ягоды"),
                Ingredient("Мед", "2 ст.л.", "Сладости")
            ),
            instructions = "1. Смешать муку, яйца и молоко до однородности\n2. Жарить панкейки на антипригарной сковороде\n3. Смазать каждый панкейк арахисовой пастой\n4. Украсить нарезанным бананом\n5. Полить медом",
            tags = "сытное,вегетарианское"
        ),
        createRecipe(
            name = "Яичница с беконом и тостами",
            category = MealCategory.BREAKFAST,
            calories = 580,
            protein = 28f, fats = 32f, carbs = 45f,
            cookingTime = 15,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Яйца", "3 шт", "Яйца"),
                Ingredient("Бекон", "60г", "Мясо и птица"),
                Ingredient("Хлеб цельнозерновой", "2 ломтика", "Хлеб"),
                Ingredient("Сыр", "40г", "Молочные продукты"),
                Ingredient("Масло сливочное", "10г", "Масла")
            ),
            instructions = "1. Обжарить бекон до хрустящей корочки\n2. Поджарить хлеб\n3. Пожарить яйца на масле\n4. Натереть сыр на тосты\n5. Подавать все вместе",
            tags = "быстрое,сытное,белковое"
        ),
        createRecipe(
            name = "Гранола с йогуртом и фруктами",
            category = MealCategory.BREAKFAST,
            calories = 550,
            protein = 18f, fats = 20f, carbs = 70f,
            cookingTime = 5,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Гранола", "80г", "Крупы"),
                Ingredient("Греческий йогурт", "200г", "Молочные продукты"),
                Ingredient("Банан", "1 шт", "Фрукты и ягоды"),
                Ingredient("Ягоды", "100г", "Фрукты и ягоды"),
                Ingredient("Мед", "2 ст.л.", "Сладости"),
                Ingredient("Миндаль", "20г", "Орехи")
            ),
            instructions = "1. Выложить йогурт в миску\n2. Добавить гранолу\n3. Нарезать банан\n4. Добавить ягоды и миндаль\n5. Полить медом",
            tags = "быстрое,здоровое,вегетарианское"
        ),
        
        // ===== MORE LUNCH =====
        createRecipe(
            name = "Стейк с картофелем",
            category = MealCategory.LUNCH,
            calories = 850,
            protein = 52f, fats = 35f, carbs = 75f,
            cookingTime = 40,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Говяжий стейк", "250г", "Мясо и птица"),
                Ingredient("Картофель", "300г", "Овощи"),
                Ingredient("Масло сливочное", "20г", "Масла"),
                Ingredient("Чеснок", "3 зубчика", "Овощи"),
                Ingredient("Розмарин", "по вкусу", "Специи"),
                Ingredient("Овощи гриль", "150г", "Овощи")
            ),
            instructions = "1. Запечь картофель с чесноком и розмарином\n2. Обжарить стейк до желаемой прожарки\n3. Дать мясу отдохнуть 5 минут\n4. Приготовить овощи на гриле\n5. Подавать все вместе",
            tags = "сытное,белковое"
        ),
        createRecipe(
            name = "Плов с курицей",
            category = MealCategory.LUNCH,
            calories = 780,
            protein = 40f, fats = 25f, carbs = 95f,
            cookingTime = 50,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Куриное бедро", "300г", "Мясо и птица"),
                Ingredient("Рис", "120г", "Крупы"),
                Ingredient("Морковь", "2 шт", "Овощи"),
                Ingredient("Лук репчатый", "2 шт", "Овощи"),
                Ingredient("Масло растительное", "3 ст.л.", "Масла"),
                Ingredient("Специи для плова", "по вкусу", "Специи")
            ),
            instructions = "1. Обжарить курицу до золотистой корочки\n2. Добавить нарезанные лук и морковь\n3. Засыпать рис и специи\n4. Залить водой, довести до кипения\n5. Тушить под крышкой 30-35 минут\n6. Дать настояться 10 минут",
            tags = "сытное,традиционное"
        ),
        createRecipe(
            name = "Лазанья",
            category = MealCategory.LUNCH,
            calories = 920,
            protein = 48f, fats = 40f, carbs = 85f,
            cookingTime = 60,
            difficulty = Difficulty.HARD,
            ingredients = listOf(
                Ingredient("Листы для лазаньи", "200г", "Макароны"),
                Ingredient("Фарш говяжий", "400г", "Мясо и птица"),
                Ingredient("Сыр моцарелла", "200г", "Молочные продукты"),
                Ingredient("Томатный соус", "300мл", "Соусы"),
                Ingredient("Сливки", "200мл", "Молочные продукты"),
                Ingredient("Лук репчатый", "1 шт", "Овощи"),
                Ingredient("Чеснок", "3 зубчика", "Овощи")
            ),
            instructions = "1. Обжарить фарш с луком и чесноком\n2. Добавить томатный соус, тушить 10 минут\n3. Приготовить соус бешамель из сливок\n4. Выложить слоями: листы, фарш, соус, сыр\n5. Повторить слои 3 раза\n6. Запекать при 180°C 40 минут",
            tags = "сытное,праздничное"
        ),
        
        // ===== MORE DINNER =====
        createRecipe(
            name = "Лосось с киноа",
            category = MealCategory.DINNER,
            calories = 680,
            protein = 45f, fats = 28f, carbs = 55f,
            cookingTime = 30,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Филе лосося", "200г", "Рыба"),
                Ingredient("Киноа", "80г", "Крупы"),
                Ingredient("Авокадо", "1/2 шт", "Овощи"),
                Ingredient("Шпинат", "100г", "Овощи"),
                Ingredient("Лимон", "1/2 шт", "Фрукты и ягоды"),
                Ingredient("Оливковое масло", "2 ст.л.", "Масла")
            ),
            instructions = "1. Отварить киноа\n2. Запечь лосось с лимоном 15-20 минут\n3. Обжарить шпинат на оливковом масле\n4. Нарезать авокадо\n5. Подавать все вместе",
            tags = "здоровое,белковое,премиум"
        ),
        createRecipe(
            name = "Курица терияки с рисом",
            category = MealCategory.DINNER,
            calories = 720,
            protein = 48f, fats = 22f, carbs = 80f,
            cookingTime = 35,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Куриное филе", "250г", "Мясо и птица"),
                Ingredient("Рис", "100г", "Крупы"),
                Ingredient("Соус терияки", "4 ст.л.", "Соусы"),
                Ingredient("Брокколи", "150г", "Овощи"),
                Ingredient("Морковь", "100г", "Овощи"),
                Ingredient("Кунжут", "1 ч.л.", "Семена")
            ),
            instructions = "1. Отварить рис\n2. Нарезать курицу кубиками\n3. Обжарить курицу 10 минут\n4. Добавить соус терияки, тушить 5 минут\n5. Отварить овощи на пару\n6. Подавать с рисом, посыпать кунжутом",
            tags = "азиатская кухня,сытное"
        ),
        createRecipe(
            name = "Говядина с гречкой и грибами",
            category = MealCategory.DINNER,
            calories = 750,
            protein = 50f, fats = 28f, carbs = 70f,
            cookingTime = 45,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Говядина", "250г", "Мясо и птица"),
                Ingredient("Гречка", "100г", "Крупы"),
                Ingredient("Шампиньоны", "200г", "Овощи"),
                Ingredient("Лук репчатый", "1 шт", "Овощи"),
                Ingredient("Сметана", "3 ст.л.", "Молочные продукты"),
                Ingredient("Масло растительное", "2 ст.л.", "Масла")
            ),
            instructions = "1. Отварить гречку\n2. Нарезать говядину и обжарить\n3. Обжарить лук и грибы\n4. Соединить мясо и грибы\n5. Добавить сметану, тушить 10 минут\n6. Подавать с гречкой",
            tags = "сытное,традиционное"
        ),
        
        // ===== MORE SNACKS =====
        createRecipe(
            name = "Сэндвич с индейкой",
            category = MealCategory.SNACK,
            calories = 320,
            protein = 22f, fats = 12f, carbs = 32f,
            cookingTime = 10,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Хлеб цельнозерновой", "2 ломтика", "Хлеб"),
                Ingredient("Индейка", "80г", "Мясо и птица"),
                Ingredient("Сыр", "30г", "Молочные продукты"),
                Ingredient("Помидор", "1 шт", "Овощи"),
                Ingredient("Салат", "листья", "Овощи"),
                Ingredient("Горчица", "1 ч.л.", "Соусы")
            ),
            instructions = "1. Поджарить хлеб\n2. Смазать горчицей\n3. Выложить индейку, сыр\n4. Добавить помидор и салат\n5. Накрыть вторым ломтиком",
            tags = "быстрое,белковое"
        ),
        createRecipe(
            name = "Творог с медом и орехами",
            category = MealCategory.SNACK,
            calories = 280,
            protein = 20f, fats = 14f, carbs = 22f,
            cookingTime = 3,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Творог", "150г", "Молочные продукты"),
                Ingredient("Грецкие орехи", "30г", "Орехи"),
                Ingredient("Мед", "2 ст.л.", "Сладости"),
                Ingredient("Изюм", "20г", "Сухофрукты")
            ),
            instructions = "1. Выложить творог в миску\n2. Добавить измельченные орехи\n3. Добавить изюм\n4. Полить медом и перемешать",
            tags = "быстрое,белковое,вегетарианское"
        ),
        createRecipe(
            name = "Смузи боул",
            category = MealCategory.SNACK,
            calories = 340,
            protein = 15f, fats = 12f, carbs = 45f,
            cookingTime = 10,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Банан замороженный", "2 шт", "Фрукты и ягоды"),
                Ingredient("Ягоды замороженные", "100г", "Фрукты и ягоды"),
                Ingredient("Протеиновый порошок", "30г", "Спортивное питание"),
                Ingredient("Миндальное молоко", "100мл", "Молочные продукты"),
                Ingredient("Гранола", "30г", "Крупы"),
                Ingredient("Семена чиа", "1 ст.л.", "Семена")
            ),
            instructions = "1. Взбить банан, ягоды, протеин и молоко в блендере\n2. Вылить в миску\n3. Украсить гранолой\n4. Посыпать семенами чиа\n5. Подавать сразу",
            tags = "здоровое,белковое,вегетарианское"
        ),
        
        // ===== ADDITIONAL RECIPES - BREAKFAST =====
        createRecipe(
            name = "Смузи с бананом и шпинатом",
            category = MealCategory.BREAKFAST,
            calories = 320,
            protein = 12f, fats = 8f, carbs = 52f,
            cookingTime = 5,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Банан", "2 шт", "Фрукты и ягоды"),
                Ingredient("Шпинат", "50г", "Овощи"),
                Ingredient("Греческий йогурт", "150г", "Молочные продукты"),
                Ingredient("Миндальное молоко", "150мл", "Молочные продукты"),
                Ingredient("Мед", "1 ст.л.", "Сладости")
            ),
            instructions = "1. Поместить все ингредиенты в блендер\n2. Взбить до однородности\n3. Подавать охлажденным",
            tags = "быстрое,здоровое,вегетарианское"
        ),
        createRecipe(
            name = "Сырники с изюмом",
            category = MealCategory.BREAKFAST,
            calories = 480,
            protein = 24f, fats = 16f, carbs = 58f,
            cookingTime = 25,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Творог", "300г", "Молочные продукты"),
                Ingredient("Яйца", "2 шт", "Яйца"),
                Ingredient("Мука", "4 ст.л.", "Мука"),
                Ingredient("Сахар", "2 ст.л.", "Сладости"),
                Ingredient("Изюм", "50г", "Сухофрукты"),
                Ingredient("Масло растительное", "2 ст.л.", "Масла")
            ),
            instructions = "1. Смешать творог, яйца, муку и сахар\n2. Добавить изюм\n3. Сформировать сырники\n4. Жарить на масле до золотистой корочки\n5. Подавать со сметаной или вареньем",
            tags = "традиционное,белковое,вегетарианское"
        ),
        createRecipe(
            name = "Авокадо тост с яйцом пашот",
            category = MealCategory.BREAKFAST,
            calories = 520,
            protein = 22f, fats = 28f, carbs = 42f,
            cookingTime = 15,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Хлеб цельнозерновой", "2 ломтика", "Хлеб"),
                Ingredient("Авокадо", "1 шт", "Овощи"),
                Ingredient("Яйца", "2 шт", "Яйца"),
                Ingredient("Лимонный сок", "1 ч.л.", "Фрукты и ягоды"),
                Ingredient("Специи", "по вкусу", "Специи")
            ),
            instructions = "1. Поджарить хлеб\n2. Размять авокадо с лимонным соком\n3. Приготовить яйца пашот\n4. Намазать авокадо на тосты\n5. Положить яйца сверху",
            tags = "модное,здоровое,вегетарианское"
        ),
        createRecipe(
            name = "Блинчики с творогом",
            category = MealCategory.BREAKFAST,
            calories = 650,
            protein = 28f, fats = 22f, carbs = 82f,
            cookingTime = 35,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Мука", "150г", "Мука"),
                Ingredient("Молоко", "300мл", "Молочные продукты"),
                Ingredient("Яйца", "3 шт", "Яйца"),
                Ingredient("Творог", "200г", "Молочные продукты"),
                Ingredient("Сахар", "3 ст.л.", "Сладости"),
                Ingredient("Масло растительное", "2 ст.л.", "Масла")
            ),
            instructions = "1. Приготовить тесто из муки, молока и 2 яиц\n2. Смешать творог с 1 яйцом и сахаром\n3. Пожарить тонкие блинчики\n4. Завернуть творожную начинку в блинчики\n5. Подавать со сметаной",
            tags = "традиционное,сытное,вегетарианское"
        ),
        
        // ===== ADDITIONAL RECIPES - LUNCH =====
        createRecipe(
            name = "Борщ с говядиной",
            category = MealCategory.LUNCH,
            calories = 520,
            protein = 32f, fats = 18f, carbs = 55f,
            cookingTime = 90,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Говядина", "300г", "Мясо и птица"),
                Ingredient("Свекла", "2 шт", "Овощи"),
                Ingredient("Капуста", "200г", "Овощи"),
                Ingredient("Картофель", "3 шт", "Овощи"),
                Ingredient("Морковь", "1 шт", "Овощи"),
                Ingredient("Лук репчатый", "1 шт", "Овощи"),
                Ingredient("Томатная паста", "2 ст.л.", "Соусы")
            ),
            instructions = "1. Сварить бульон из говядины\n2. Нарезать и обжарить овощи\n3. Добавить овощи в бульон\n4. Варить 40-50 минут\n5. Подавать со сметаной",
            tags = "традиционное,сытное"
        ),
        createRecipe(
            name = "Куриный суп с лапшой",
            category = MealCategory.LUNCH,
            calories = 420,
            protein = 28f, fats = 12f, carbs = 48f,
            cookingTime = 45,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Куриная грудка", "250г", "Мясо и птица"),
                Ingredient("Лапша", "80г", "Макароны"),
                Ingredient("Морковь", "1 шт", "Овощи"),
                Ingredient("Лук репчатый", "1 шт", "Овощи"),
                Ingredient("Картофель", "2 шт", "Овощи"),
                Ingredient("Зелень", "по вкусу", "Зелень")
            ),
            instructions = "1. Сварить куриный бульон\n2. Добавить нарезанные овощи\n3. Варить 20 минут\n4. Добавить лапшу, варить 10 минут\n5. Посыпать зеленью",
            tags = "традиционное,легкое"
        ),
        createRecipe(
            name = "Рис с овощами и тофу",
            category = MealCategory.LUNCH,
            calories = 580,
            protein = 22f, fats = 18f, carbs = 78f,
            cookingTime = 30,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Рис", "100г", "Крупы"),
                Ingredient("Тофу", "150г", "Спортивное питание"),
                Ingredient("Брокколи", "150г", "Овощи"),
                Ingredient("Перец болгарский", "1 шт", "Овощи"),
                Ingredient("Соевый соус", "3 ст.л.", "Соусы"),
                Ingredient("Чеснок", "2 зубчика", "Овощи")
            ),
            instructions = "1. Отварить рис\n2. Обжарить тофу кубиками\n3. Добавить овощи, жарить 5 минут\n4. Добавить соевый соус и чеснок\n5. Подавать с рисом",
            tags = "вегетарианское,веганское,здоровое"
        ),
        createRecipe(
            name = "Спагетти Болоньезе",
            category = MealCategory.LUNCH,
            calories = 720,
            protein = 38f, fats = 24f, carbs = 88f,
            cookingTime = 40,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Спагетти", "120г", "Макароны"),
                Ingredient("Фарш говяжий", "250г", "Мясо и птица"),
                Ingredient("Томаты в собственном соку", "200г", "Овощи"),
                Ingredient("Лук репчатый", "1 шт", "Овощи"),
                Ingredient("Морковь", "1 шт", "Овощи"),
                Ingredient("Чеснок", "3 зубчика", "Овощи"),
                Ingredient("Оливковое масло", "2 ст.л.", "Масла")
            ),
            instructions = "1. Обжарить лук, морковь и чеснок\n2. Добавить фарш, жарить 10 минут\n3. Добавить томаты, тушить 20 минут\n4. Отварить спагетти\n5. Подавать с соусом",
            tags = "традиционное,сытное"
        ),
        createRecipe(
            name = "Котлеты по-киевски",
            category = MealCategory.LUNCH,
            calories = 820,
            protein = 42f, fats = 38f, carbs = 68f,
            cookingTime = 50,
            difficulty = Difficulty.HARD,
            ingredients = listOf(
                Ingredient("Куриное филе", "400г", "Мясо и птица"),
                Ingredient("Масло сливочное", "80г", "Масла"),
                Ingredient("Яйца", "2 шт", "Яйца"),
                Ingredient("Мука", "100г", "Мука"),
                Ingredient("Панировочные сухари", "100г", "Хлеб"),
                Ingredient("Картофель", "300г", "Овощи")
            ),
            instructions = "1. Отбить филе, завернуть масло внутрь\n2. Обвалять в муке, яйце, сухарях\n3. Жарить во фритюре 15 минут\n4. Запечь картофель\n5. Подавать вместе",
            tags = "праздничное,сытное"
        ),
        
        // ===== ADDITIONAL RECIPES - DINNER =====
        createRecipe(
            name = "Запеченная курица с овощами",
            category = MealCategory.DINNER,
            calories = 580,
            protein = 42f, fats = 22f, carbs = 48f,
            cookingTime = 50,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Куриное бедро", "300г", "Мясо и птица"),
                Ingredient("Кабачок", "200г", "Овощи"),
                Ingredient("Баклажан", "150г", "Овощи"),
                Ingredient("Помидоры", "2 шт", "Овощи"),
                Ingredient("Картофель", "200г", "Овощи"),
                Ingredient("Оливковое масло", "2 ст.л.", "Масла")
            ),
            instructions = "1. Нарезать все овощи крупными кусками\n2. Выложить курицу и овощи в форму\n3. Полить маслом, посолить\n4. Запекать при 180°C 40-45 минут\n5. Подавать горячим",
            tags = "здоровое,простое"
        ),
        createRecipe(
            name = "Тунец с салатом",
            category = MealCategory.DINNER,
            calories = 420,
            protein = 38f, fats = 18f, carbs = 28f,
            cookingTime = 20,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Стейк тунца", "200г", "Рыба"),
                Ingredient("Салат листовой", "100г", "Овощи"),
                Ingredient("Помидоры черри", "150г", "Овощи"),
                Ingredient("Огурец", "1 шт", "Овощи"),
                Ingredient("Оливковое масло", "2 ст.л.", "Масла"),
                Ingredient("Лимон", "1/2 шт", "Фрукты и ягоды")
            ),
            instructions = "1. Обжарить тунец по 2 минуты с каждой стороны\n2. Нарезать овощи для салата\n3. Заправить салат маслом и лимонным соком\n4. Подавать тунец с салатом",
            tags = "здоровое,белковое,легкое"
        ),
        createRecipe(
            name = "Фаршированные перцы",
            category = MealCategory.DINNER,
            calories = 620,
            protein = 32f, fats = 24f, carbs = 65f,
            cookingTime = 60,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Перец болгарский", "4 шт", "Овощи"),
                Ingredient("Фарш мясной", "300г", "Мясо и птица"),
                Ingredient("Рис", "80г", "Крупы"),
                Ingredient("Лук репчатый", "1 шт", "Овощи"),
                Ingredient("Морковь", "1 шт", "Овощи"),
                Ingredient("Томатный соус", "200мл", "Соусы")
            ),
            instructions = "1. Отварить рис до полуготовности\n2. Смешать фарш с рисом и овощами\n3. Нафаршировать перцы\n4. Залить томатным соусом\n5. Тушить 40-45 минут",
            tags = "традиционное,сытное"
        ),
        createRecipe(
            name = "Треска на пару с киноа",
            category = MealCategory.DINNER,
            calories = 540,
            protein = 42f, fats = 16f, carbs = 52f,
            cookingTime = 30,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Филе трески", "250г", "Рыба"),
                Ingredient("Киноа", "80г", "Крупы"),
                Ingredient("Брокколи", "150г", "Овощи"),
                Ingredient("Лимон", "1/2 шт", "Фрукты и ягоды"),
                Ingredient("Оливковое масло", "1 ст.л.", "Масла"),
                Ingredient("Специи", "по вкусу", "Специи")
            ),
            instructions = "1. Отварить киноа\n2. Приготовить треску на пару 15 минут\n3. Приготовить брокколи на пару 10 минут\n4. Полить рыбу лимонным соком\n5. Подавать все вместе",
            tags = "здоровое,белковое,легкое"
        ),
        createRecipe(
            name = "Свиные отбивные с пюре",
            category = MealCategory.DINNER,
            calories = 780,
            protein = 45f, fats = 32f, carbs = 72f,
            cookingTime = 40,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Свиная вырезка", "300г", "Мясо и птица"),
                Ingredient("Картофель", "400г", "Овощи"),
                Ingredient("Молоко", "100мл", "Молочные продукты"),
                Ingredient("Масло сливочное", "30г", "Масла"),
                Ingredient("Яйцо", "1 шт", "Яйца"),
                Ingredient("Панировочные сухари", "50г", "Хлеб")
            ),
            instructions = "1. Отбить мясо, обвалять в яйце и сухарях\n2. Жарить на сковороде по 5 минут с каждой стороны\n3. Отварить картофель\n4. Приготовить пюре с молоком и маслом\n5. Подавать вместе",
            tags = "традиционное,сытное"
        ),
        
        // ===== ADDITIONAL RECIPES - SNACKS =====
        createRecipe(
            name = "Хумус с овощами",
            category = MealCategory.SNACK,
            calories = 220,
            protein = 8f, fats = 12f, carbs = 22f,
            cookingTime = 10,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Нут консервированный", "150г", "Крупы"),
                Ingredient("Тахини", "2 ст.л.", "Орехи"),
                Ingredient("Лимонный сок", "2 ст.л.", "Фрукты и ягоды"),
                Ingredient("Чеснок", "1 зубчик", "Овощи"),
                Ingredient("Морковь", "1 шт", "Овощи"),
                Ingredient("Огурец", "1 шт", "Овощи")
            ),
            instructions = "1. Взбить нут, тахини, лимон и чеснок в блендере\n2. Нарезать овощи палочками\n3. Подавать хумус с овощами",
            tags = "здоровое,вегетарианское,веганское"
        ),
        createRecipe(
            name = "Яблоко с арахисовой пастой",
            category = MealCategory.SNACK,
            calories = 240,
            protein = 8f, fats = 14f, carbs = 24f,
            cookingTime = 3,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Яблоко", "1 шт", "Фрукты и ягоды"),
                Ingredient("Арахисовая паста", "2 ст.л.", "Орехи")
            ),
            instructions = "1. Нарезать яблоко дольками\n2. Намазать арахисовой пастой\n3. Подавать сразу",
            tags = "быстрое,здоровое,вегетарианское"
        ),
        createRecipe(
            name = "Энергетические батончики",
            category = MealCategory.SNACK,
            calories = 260,
            protein = 10f, fats = 12f, carbs = 30f,
            cookingTime = 20,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Овсяные хлопья", "100г", "Крупы"),
                Ingredient("Мед", "3 ст.л.", "Сладости"),
                Ingredient("Арахисовая паста", "3 ст.л.", "Орехи"),
                Ingredient("Семена чиа", "2 ст.л.", "Семена"),
                Ingredient("Сухофрукты", "50г", "Сухофрукты")
            ),
            instructions = "1. Смешать все ингредиенты\n2. Выложить в форму, утрамбовать\n3. Поставить в холодильник на 15 минут\n4. Нарезать батончиками\n5. Хранить в холодильнике",
            tags = "здоровое,вегетарианское"
        ),
        createRecipe(
            name = "Овощные палочки с гуакамоле",
            category = MealCategory.SNACK,
            calories = 180,
            protein = 4f, fats = 12f, carbs = 16f,
            cookingTime = 10,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Авокадо", "1 шт", "Овощи"),
                Ingredient("Помидор", "1 шт", "Овощи"),
                Ingredient("Лук репчатый", "1/4 шт", "Овощи"),
                Ingredient("Лимонный сок", "1 ст.л.", "Фрукты и ягоды"),
                Ingredient("Морковь", "1 шт", "Овощи"),
                Ingredient("Сельдерей", "2 стебля", "Овощи")
            ),
            instructions = "1. Размять авокадо вилкой\n2. Добавить нарезанные помидор и лук\n3. Добавить лимонный сок, перемешать\n4. Нарезать овощи палочками\n5. Подавать вместе",
            tags = "здоровое,вегетарианское,веганское"
        ),
        createRecipe(
            name = "Кефир с отрубями",
            category = MealCategory.SNACK,
            calories = 160,
            protein = 10f, fats = 4f, carbs = 20f,
            cookingTime = 2,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Кефир", "250мл", "Молочные продукты"),
                Ingredient("Отруби", "2 ст.л.", "Крупы"),
                Ingredient("Мед", "1 ч.л.", "Сладости")
            ),
            instructions = "1. Смешать кефир с отрубями\n2. Добавить мед\n3. Дать настояться 5 минут\n4. Подавать охлажденным",
            tags = "быстрое,здоровое,вегетарианское"
        ),
        createRecipe(
            name = "Яблоко с арахисовой пастой",
            category = MealCategory.SNACK,
            calories = 220,
            protein = 6f, fats = 12f, carbs = 25f,
            cookingTime = 3,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Яблоко", "1 шт", "Фрукты и ягоды"),
                Ingredient("Арахисовая паста", "2 ст.л.", "Орехи")
            ),
            instructions = "1. Нарезать яблоко дольками\n2. Намазать арахисовой пастой\n3. Подавать сразу",
            tags = "быстрое,вегетарианское"
        ),
        createRecipe(
            name = "Хумус с овощами",
            category = MealCategory.SNACK,
            calories = 180,
            protein = 8f, fats = 9f, carbs = 18f,
            cookingTime = 5,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Хумус", "100г", "Бобовые"),
                Ingredient("Морковь", "1 шт", "Овощи"),
                Ingredient("Огурец", "1 шт", "Овощи"),
                Ingredient("Перец болгарский", "1/2 шт", "Овощи")
            ),
            instructions = "1. Нарезать овощи палочками\n2. Подавать с хумусом",
            tags = "быстрое,здоровое,веганское,вегетарианское"
        ),
        createRecipe(
            name = "Протеиновый коктейль",
            category = MealCategory.SNACK,
            calories = 250,
            protein = 25f, fats = 5f, carbs = 28f,
            cookingTime = 5,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Протеиновый порошок", "30г", "Спортивное питание"),
                Ingredient("Банан", "1 шт", "Фрукты и ягоды"),
                Ingredient("Молоко", "250мл", "Молочные продукты"),
                Ingredient("Овсяные хлопья", "20г", "Крупы")
            ),
            instructions = "1. Поместить все ингредиенты в блендер\n2. Взбить до однородности\n3. Подавать охлажденным",
            tags = "быстрое,белковое,вегетарианское"
        ),
        createRecipe(
            name = "Энергетические батончики",
            category = MealCategory.SNACK,
            calories = 240,
            protein = 8f, fats = 11f, carbs = 28f,
            cookingTime = 20,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Финики", "100г", "Сухофрукты"),
                Ingredient("Миндаль", "50г", "Орехи"),
                Ingredient("Овсяные хлопья", "30г", "Крупы"),
                Ingredient("Какао-порошок", "1 ст.л.", "Сладости"),
                Ingredient("Кокосовая стружка", "20г", "Орехи")
            ),
            instructions = "1. Измельчить финики и миндаль в блендере\n2. Добавить овсяные хлопья и какао\n3. Сформировать батончики\n4. Обвалять в кокосовой стружке\n5. Охладить в холодильнике 15 минут",
            tags = "здоровое,веганское,вегетарианское"
        ),
        createRecipe(
            name = "Рисовые хлебцы с авокадо",
            category = MealCategory.SNACK,
            calories = 190,
            protein = 5f, fats = 12f, carbs = 18f,
            cookingTime = 5,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Рисовые хлебцы", "2 шт", "Хлеб"),
                Ingredient("Авокадо", "1/2 шт", "Овощи"),
                Ingredient("Лимонный сок", "1 ч.л.", "Фрукты и ягоды"),
                Ingredient("Специи", "по вкусу", "Специи")
            ),
            instructions = "1. Размять авокадо с лимонным соком\n2. Намазать на хлебцы\n3. Посыпать специями",
            tags = "быстрое,здоровое,веганское,вегетарианское"
        ),
        createRecipe(
            name = "Орехи и сухофрукты",
            category = MealCategory.SNACK,
            calories = 300,
            protein = 10f, fats = 18f, carbs = 28f,
            cookingTime = 1,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Миндаль", "30г", "Орехи"),
                Ingredient("Грецкие орехи", "20г", "Орехи"),
                Ingredient("Изюм", "30г", "Сухофрукты"),
                Ingredient("Курага", "30г", "Сухофрукты")
            ),
            instructions = "1. Смешать все ингредиенты\n2. Хранить в контейнере",
            tags = "быстрое,здоровое,веганское,вегетарианское"
        ),
        createRecipe(
            name = "Банановые оладьи",
            category = MealCategory.SNACK,
            calories = 260,
            protein = 12f, fats = 8f, carbs = 38f,
            cookingTime = 15,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Банан", "2 шт", "Фрукты и ягоды"),
                Ingredient("Яйца", "2 шт", "Яйца"),
                Ingredient("Овсяные хлопья", "50г", "Крупы"),
                Ingredient("Корица", "по вкусу", "Специи")
            ),
            instructions = "1. Размять бананы\n2. Смешать с яйцами и овсяными хлопьями\n3. Добавить корицу\n4. Жарить на антипригарной сковороде",
            tags = "быстрое,вегетарианское"
        ),
        createRecipe(
            name = "Йогурт с мюсли",
            category = MealCategory.SNACK,
            calories = 230,
            protein = 14f, fats = 8f, carbs = 28f,
            cookingTime = 3,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Греческий йогурт", "200г", "Молочные продукты"),
                Ingredient("Мюсли", "50г", "Крупы"),
                Ingredient("Ягоды", "50г", "Фрукты и ягоды")
            ),
            instructions = "1. Выложить йогурт в миску\n2. Добавить мюсли и ягоды\n3. Перемешать",
            tags = "быстрое,здоровое,вегетарианское"
        ),
        createRecipe(
            name = "Тост с творогом и помидором",
            category = MealCategory.SNACK,
            calories = 210,
            protein = 16f, fats = 8f, carbs = 22f,
            cookingTime = 5,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Хлеб цельнозерновой", "1 ломтик", "Хлеб"),
                Ingredient("Творог", "80г", "Молочные продукты"),
                Ingredient("Помидор", "1 шт", "Овощи"),
                Ingredient("Зелень", "по вкусу", "Зелень")
            ),
            instructions = "1. Поджарить хлеб\n2. Намазать творогом\n3. Положить нарезанный помидор\n4. Украсить зеленью",
            tags = "быстрое,белковое,вегетарианское"
        ),
        createRecipe(
            name = "Смузи зеленый",
            category = MealCategory.SNACK,
            calories = 160,
            protein = 6f, fats = 3f, carbs = 28f,
            cookingTime = 5,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Шпинат", "50г", "Овощи"),
                Ingredient("Банан", "1 шт", "Фрукты и ягоды"),
                Ingredient("Яблоко", "1 шт", "Фрукты и ягоды"),
                Ingredient("Вода", "150мл", "Напитки")
            ),
            instructions = "1. Поместить все ингредиенты в блендер\n2. Взбить до однородности\n3. Подавать охлажденным",
            tags = "быстрое,здоровое,веганское,вегетарианское"
        ),
        createRecipe(
            name = "Крекеры с сыром",
            category = MealCategory.SNACK,
            calories = 270,
            protein = 14f, fats = 16f, carbs = 20f,
            cookingTime = 3,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Крекеры цельнозерновые", "50г", "Хлеб"),
                Ingredient("Сыр твердый", "60г", "Молочные продукты"),
                Ingredient("Виноград", "100г", "Фрукты и ягоды")
            ),
            instructions = "1. Нарезать сыр тонкими ломтиками\n2. Положить на крекеры\n3. Подавать с виноградом",
            tags = "быстрое,вегетарианское"
        ),
        createRecipe(
            name = "Овсяное печенье",
            category = MealCategory.SNACK,
            calories = 290,
            protein = 8f, fats = 12f, carbs = 38f,
            cookingTime = 25,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Овсяные хлопья", "100г", "Крупы"),
                Ingredient("Банан", "2 шт", "Фрукты и ягоды"),
                Ingredient("Изюм", "30г", "Сухофрукты"),
                Ingredient("Корица", "1 ч.л.", "Специи"),
                Ingredient("Орехи", "30г", "Орехи")
            ),
            instructions = "1. Размять бананы\n2. Смешать с овсяными хлопьями, изюмом и орехами\n3. Добавить корицу\n4. Сформировать печенье\n5. Запекать при 180°C 15-20 минут",
            tags = "здоровое,веганское,вегетарианское"
        ),
        createRecipe(
            name = "Кефир с отрубями",
            category = MealCategory.SNACK,
            calories = 120,
            protein = 8f, fats = 3f, carbs = 15f,
            cookingTime = 2,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Кефир", "200мл", "Молочные продукты"),
                Ingredient("Отруби", "2 ст.л.", "Крупы"),
                Ingredient("Мед", "1 ч.л.", "Сладости")
            ),
            instructions = "1. Смешать кефир с отрубями\n2. Добавить мед\n3. Дать настояться 5 минут\n4. Подавать охлажденным",
            tags = "быстрое,здоровое,вегетарианское"
        ),
        createRecipe(
            name = "Морковные палочки с хумусом",
            category = MealCategory.SNACK,
            calories = 150,
            protein = 6f, fats = 7f, carbs = 18f,
            cookingTime = 5,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Морковь", "2 шт", "Овощи"),
                Ingredient("Хумус", "80г", "Бобовые"),
                Ingredient("Лимонный сок", "1 ч.л.", "Фрукты и ягоды")
            ),
            instructions = "1. Нарезать морковь палочками\n2. Полить хумус лимонным соком\n3. Подавать вместе",
            tags = "быстрое,здоровое,веганское,вегетарианское"
        ),
        createRecipe(
            name = "Ягодный смузи",
            category = MealCategory.SNACK,
            calories = 200,
            protein = 8f, fats = 4f, carbs = 35f,
            cookingTime = 5,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Ягоды замороженные", "150г", "Фрукты и ягоды"),
                Ingredient("Йогурт натуральный", "150г", "Молочные продукты"),
                Ingredient("Мед", "1 ст.л.", "Сладости"),
                Ingredient("Семена льна", "1 ч.л.", "Семена")
            ),
            instructions = "1. Поместить все ингредиенты в блендер\n2. Взбить до однородности\n3. Подавать сразу",
            tags = "быстрое,здоровое,вегетарианское"
        ),
        createRecipe(
            name = "Яйцо вкрутую с овощами",
            category = MealCategory.SNACK,
            calories = 170,
            protein = 14f, fats = 10f, carbs = 8f,
            cookingTime = 12,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Яйца", "2 шт", "Яйца"),
                Ingredient("Помидоры черри", "100г", "Овощи"),
                Ingredient("Огурец", "1 шт", "Овощи"),
                Ingredient("Соль", "по вкусу", "Специи")
            ),
            instructions = "1. Сварить яйца вкрутую (10 минут)\n2. Нарезать овощи\n3. Подавать вместе",
            tags = "быстрое,белковое,вегетарианское"
        ),
        
        // ===== MORE BREAKFAST RECIPES =====
        createRecipe(
            name = "Панкейки с бананом",
            category = MealCategory.BREAKFAST,
            calories = 480,
            protein = 18f, fats = 14f, carbs = 68f,
            cookingTime = 20,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Мука", "100г", "Мука"),
                Ingredient("Яйца", "2 шт", "Яйца"),
                Ingredient("Молоко", "150мл", "Молочные продукты"),
                Ingredient("Банан", "1 шт", "Фрукты и ягоды"),
                Ingredient("Мед", "2 ст.л.", "Сладости"),
                Ingredient("Масло растительное", "1 ст.л.", "Масла")
            ),
            instructions = "1. Смешать муку, яйца и молоко до однородности\n2. Нарезать банан кружочками\n3. Жарить панкейки на масле по 2-3 минуты с каждой стороны\n4. Выложить банан сверху\n5. Полить медом",
            tags = "сладкое,вегетарианское"
        ),
        createRecipe(
            name = "Гранола с йогуртом",
            category = MealCategory.BREAKFAST,
            calories = 420,
            protein = 16f, fats = 18f, carbs = 48f,
            cookingTime = 5,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Гранола", "80г", "Крупы"),
                Ingredient("Йогурт греческий", "200г", "Молочные продукты"),
                Ingredient("Ягоды свежие", "100г", "Фрукты и ягоды"),
                Ingredient("Мед", "1 ст.л.", "Сладости")
            ),
            instructions = "1. Выложить йогурт в миску\n2. Добавить гранолу\n3. Украсить ягодами\n4. Полить медом",
            tags = "быстрое,здоровое,вегетарианское"
        ),
        createRecipe(
            name = "Яичница с авокадо",
            category = MealCategory.BREAKFAST,
            calories = 410,
            protein = 22f, fats = 28f, carbs = 18f,
            cookingTime = 12,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Яйца", "3 шт", "Яйца"),
                Ingredient("Авокадо", "1 шт", "Фрукты и ягоды"),
                Ingredient("Хлеб цельнозерновой", "2 ломтика", "Хлеб"),
                Ingredient("Помидоры черри", "100г", "Овощи"),
                Ingredient("Масло оливковое", "1 ст.л.", "Масла")
            ),
            instructions = "1. Поджарить хлеб\n2. Пожарить яичницу на оливковом масле\n3. Размять авокадо вилкой\n4. Намазать авокадо на хлеб\n5. Выложить яичницу сверху\n6. Подавать с помидорами",
            tags = "белковое,здоровое,вегетарианское"
        ),
        createRecipe(
            name = "Сырники с изюмом",
            category = MealCategory.BREAKFAST,
            calories = 460,
            protein = 26f, fats = 16f, carbs = 52f,
            cookingTime = 25,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Творог", "300г", "Молочные продукты"),
                Ingredient("Яйцо", "1 шт", "Яйца"),
                Ingredient("Мука", "4 ст.л.", "Мука"),
                Ingredient("Сахар", "2 ст.л.", "Сладости"),
                Ingredient("Изюм", "50г", "Сухофрукты"),
                Ingredient("Масло растительное", "2 ст.л.", "Масла")
            ),
            instructions = "1. Смешать творог, яйцо, муку и сахар\n2. Добавить изюм\n3. Сформировать сырники\n4. Жарить на масле по 3-4 минуты с каждой стороны\n5. Подавать со сметаной",
            tags = "белковое,вегетарианское"
        ),
        createRecipe(
            name = "Тосты с арахисовой пастой",
            category = MealCategory.BREAKFAST,
            calories = 440,
            protein = 20f, fats = 22f, carbs = 42f,
            cookingTime = 8,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Хлеб цельнозерновой", "3 ломтика", "Хлеб"),
                Ingredient("Арахисовая паста", "3 ст.л.", "Орехи"),
                Ingredient("Банан", "1 шт", "Фрукты и ягоды"),
                Ingredient("Мед", "1 ч.л.", "Сладости")
            ),
            instructions = "1. Поджарить хлеб\n2. Намазать арахисовой пастой\n3. Нарезать банан кружочками\n4. Выложить банан на тосты\n5. Полить медом",
            tags = "быстрое,вегетарианское"
        ),
        
        // ===== MORE LUNCH RECIPES =====
        createRecipe(
            name = "Говядина с овощами",
            category = MealCategory.LUNCH,
            calories = 680,
            protein = 48f, fats = 28f, carbs = 52f,
            cookingTime = 35,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Говядина", "200г", "Мясо"),
                Ingredient("Рис", "80г", "Крупы"),
                Ingredient("Болгарский перец", "1 шт", "Овощи"),
                Ingredient("Лук", "1 шт", "Овощи"),
                Ingredient("Морковь", "1 шт", "Овощи"),
                Ingredient("Соевый соус", "2 ст.л.", "Соусы"),
                Ingredient("Масло растительное", "2 ст.л.", "Масла")
            ),
            instructions = "1. Отварить рис\n2. Нарезать говядину полосками\n3. Обжарить мясо на сильном огне 5 минут\n4. Добавить нарезанные овощи\n5. Жарить еще 10 минут\n6. Добавить соевый соус\n7. Подавать с рисом",
            tags = "белковое,сытное"
        ),
        createRecipe(
            name = "Лосось с киноа",
            category = MealCategory.LUNCH,
            calories = 640,
            protein = 42f, fats = 26f, carbs = 48f,
            cookingTime = 30,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Лосось", "180г", "Рыба"),
                Ingredient("Киноа", "80г", "Крупы"),
                Ingredient("Шпинат", "100г", "Овощи"),
                Ingredient("Лимон", "1/2 шт", "Фрукты и ягоды"),
                Ingredient("Чеснок", "2 зубчика", "Овощи"),
                Ingredient("Оливковое масло", "2 ст.л.", "Масла")
            ),
            instructions = "1. Отварить киноа\n2. Запечь лосось с лимоном при 180°C 15 минут\n3. Обжарить шпинат с чесноком\n4. Подавать все вместе",
            tags = "белковое,здоровое"
        ),
        createRecipe(
            name = "Индейка с гречкой и грибами",
            category = MealCategory.LUNCH,
            calories = 620,
            protein = 46f, fats = 18f, carbs = 62f,
            cookingTime = 40,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Филе индейки", "200г", "Мясо"),
                Ingredient("Гречка", "80г", "Крупы"),
                Ingredient("Шампиньоны", "150г", "Грибы"),
                Ingredient("Лук", "1 шт", "Овощи"),
                Ingredient("Морковь", "1 шт", "Овощи"),
                Ingredient("Масло растительное", "2 ст.л.", "Масла")
            ),
            instructions = "1. Отварить гречку\n2. Нарезать индейку кусочками\n3. Обжарить индейку 10 минут\n4. Добавить нарезанные грибы и овощи\n5. Тушить 15 минут\n6. Подавать с гречкой",
            tags = "белковое,сытное"
        ),
        createRecipe(
            name = "Овощное рагу с фасолью",
            category = MealCategory.LUNCH,
            calories = 480,
            protein = 22f, fats = 12f, carbs = 68f,
            cookingTime = 35,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Фасоль красная", "150г", "Бобовые"),
                Ingredient("Кабачок", "200г", "Овощи"),
                Ingredient("Баклажан", "150г", "Овощи"),
                Ingredient("Помидоры", "2 шт", "Овощи"),
                Ingredient("Лук", "1 шт", "Овощи"),
                Ingredient("Чеснок", "3 зубчика", "Овощи"),
                Ingredient("Оливковое масло", "2 ст.л.", "Масла")
            ),
            instructions = "1. Нарезать все овощи кубиками\n2. Обжарить лук и чеснок\n3. Добавить остальные овощи\n4. Добавить фасоль\n5. Тушить 25 минут\n6. Подавать горячим",
            tags = "веганское,вегетарианское,здоровое"
        ),
        createRecipe(
            name = "Куриные котлеты с картофелем",
            category = MealCategory.LUNCH,
            calories = 660,
            protein = 42f, fats = 24f, carbs = 64f,
            cookingTime = 45,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Куриный фарш", "250г", "Мясо"),
                Ingredient("Картофель", "300г", "Овощи"),
                Ingredient("Лук", "1 шт", "Овощи"),
                Ingredient("Яйцо", "1 шт", "Яйца"),
                Ingredient("Панировочные сухари", "3 ст.л.", "Мука"),
                Ingredient("Масло растительное", "3 ст.л.", "Масла")
            ),
            instructions = "1. Смешать фарш с луком, яйцом и сухарями\n2. Сформировать котлеты\n3. Жарить по 5-6 минут с каждой стороны\n4. Отварить или запечь картофель\n5. Подавать вместе",
            tags = "белковое,сытное"
        ),
        
        // ===== MORE DINNER RECIPES =====
        createRecipe(
            name = "Куриная грудка с салатом",
            category = MealCategory.DINNER,
            calories = 480,
            protein = 48f, fats = 18f, carbs = 28f,
            cookingTime = 25,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Куриная грудка", "200г", "Мясо"),
                Ingredient("Салат листовой", "100г", "Овощи"),
                Ingredient("Помидоры черри", "100г", "Овощи"),
                Ingredient("Огурец", "1 шт", "Овощи"),
                Ingredient("Оливковое масло", "1 ст.л.", "Масла"),
                Ingredient("Лимонный сок", "1 ст.л.", "Фрукты и ягоды")
            ),
            instructions = "1. Запечь или обжарить куриную грудку\n2. Нарезать овощи для салата\n3. Заправить салат маслом и лимонным соком\n4. Подавать курицу с салатом",
            tags = "белковое,легкое,здоровое"
        ),
        createRecipe(
            name = "Тунец с овощами гриль",
            category = MealCategory.DINNER,
            calories = 520,
            protein = 44f, fats = 22f, carbs = 32f,
            cookingTime = 30,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Стейк тунца", "180г", "Рыба"),
                Ingredient("Кабачок", "150г", "Овощи"),
                Ingredient("Баклажан", "150г", "Овощи"),
                Ingredient("Болгарский перец", "1 шт", "Овощи"),
                Ingredient("Оливковое масло", "2 ст.л.", "Масла"),
                Ingredient("Лимон", "1/2 шт", "Фрукты и ягоды")
            ),
            instructions = "1. Нарезать овощи крупными кусками\n2. Смазать овощи маслом\n3. Обжарить на гриле или сковороде\n4. Обжарить тунец по 2-3 минуты с каждой стороны\n5. Полить лимонным соком\n6. Подавать вместе",
            tags = "белковое,здоровое"
        ),
        createRecipe(
            name = "Творожная запеканка с ягодами",
            category = MealCategory.DINNER,
            calories = 420,
            protein = 32f, fats = 14f, carbs = 38f,
            cookingTime = 40,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Творог", "300г", "Молочные продукты"),
                Ingredient("Яйца", "2 шт", "Яйца"),
                Ingredient("Манная крупа", "3 ст.л.", "Крупы"),
                Ingredient("Ягоды", "100г", "Фрукты и ягоды"),
                Ingredient("Мед", "2 ст.л.", "Сладости")
            ),
            instructions = "1. Смешать творог, яйца, манку и мед\n2. Добавить половину ягод\n3. Выложить в форму\n4. Запекать при 180°C 30 минут\n5. Украсить оставшимися ягодами",
            tags = "белковое,легкое,вегетарианское"
        ),
        createRecipe(
            name = "Омлет с грибами и шпинатом",
            category = MealCategory.DINNER,
            calories = 380,
            protein = 28f, fats = 22f, carbs = 18f,
            cookingTime = 20,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Яйца", "4 шт", "Яйца"),
                Ingredient("Шампиньоны", "150г", "Грибы"),
                Ingredient("Шпинат", "100г", "Овощи"),
                Ingredient("Молоко", "50мл", "Молочные продукты"),
                Ingredient("Сыр", "30г", "Молочные продукты"),
                Ingredient("Масло оливковое", "1 ст.л.", "Масла")
            ),
            instructions = "1. Обжарить грибы 5 минут\n2. Добавить шпинат, тушить 2 минуты\n3. Взбить яйца с молоком\n4. Залить овощи яичной смесью\n5. Посыпать сыром\n6. Готовить под крышкой 7-10 минут",
            tags = "белковое,быстрое,вегетарианское"
        ),
        createRecipe(
            name = "Треска с цветной капустой",
            category = MealCategory.DINNER,
            calories = 460,
            protein = 42f, fats = 16f, carbs = 32f,
            cookingTime = 35,
            difficulty = Difficulty.MEDIUM,
            ingredients = listOf(
                Ingredient("Филе трески", "200г", "Рыба"),
                Ingredient("Цветная капуста", "300г", "Овощи"),
                Ingredient("Лук", "1 шт", "Овощи"),
                Ingredient("Чеснок", "2 зубчика", "Овощи"),
                Ingredient("Сливки 10%", "100мл", "Молочные продукты"),
                Ingredient("Оливковое масло", "1 ст.л.", "Масла")
            ),
            instructions = "1. Разобрать капусту на соцветия\n2. Отварить капусту 10 минут\n3. Обжарить лук и чеснок\n4. Добавить капусту, тушить 5 минут\n5. Добавить сливки\n6. Запечь треску при 180°C 15 минут\n7. Подавать вместе",
            tags = "белковое,легкое,здоровое"
        ),
        
        // ===== MORE SNACK RECIPES =====
        createRecipe(
            name = "Смузи-боул с фруктами",
            category = MealCategory.SNACK,
            calories = 280,
            protein = 10f, fats = 6f, carbs = 48f,
            cookingTime = 10,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Банан", "1 шт", "Фрукты и ягоды"),
                Ingredient("Ягоды замороженные", "100г", "Фрукты и ягоды"),
                Ingredient("Йогурт", "100г", "Молочные продукты"),
                Ingredient("Гранола", "30г", "Крупы"),
                Ingredient("Мед", "1 ч.л.", "Сладости")
            ),
            instructions = "1. Взбить банан, ягоды и йогурт в блендере\n2. Вылить в миску\n3. Украсить гранолой\n4. Полить медом",
            tags = "быстрое,здоровое,вегетарианское"
        ),
        createRecipe(
            name = "Сырные палочки",
            category = MealCategory.SNACK,
            calories = 260,
            protein = 16f, fats = 18f, carbs = 10f,
            cookingTime = 8,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Сыр твердый", "100г", "Молочные продукты"),
                Ingredient("Крекеры", "50г", "Хлеб"),
                Ingredient("Виноград", "100г", "Фрукты и ягоды")
            ),
            instructions = "1. Нарезать сыр палочками\n2. Подавать с крекерами и виноградом",
            tags = "быстрое,вегетарианское"
        ),
        createRecipe(
            name = "Авокадо с яйцом",
            category = MealCategory.SNACK,
            calories = 320,
            protein = 14f, fats = 24f, carbs = 12f,
            cookingTime = 15,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Авокадо", "1 шт", "Фрукты и ягоды"),
                Ingredient("Яйцо", "1 шт", "Яйца"),
                Ingredient("Соль", "по вкусу", "Специи"),
                Ingredient("Перец", "по вкусу", "Специи")
            ),
            instructions = "1. Разрезать авокадо пополам, удалить косточку\n2. Разбить яйцо в половинку авокадо\n3. Запечь при 180°C 12 минут\n4. Посолить и поперчить",
            tags = "белковое,здоровое,вегетарианское"
        ),
        createRecipe(
            name = "Ореховая смесь",
            category = MealCategory.SNACK,
            calories = 340,
            protein = 12f, fats = 28f, carbs = 16f,
            cookingTime = 2,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Миндаль", "30г", "Орехи"),
                Ingredient("Грецкие орехи", "20г", "Орехи"),
                Ingredient("Кешью", "20г", "Орехи"),
                Ingredient("Изюм", "30г", "Сухофрукты")
            ),
            instructions = "1. Смешать все ингредиенты\n2. Подавать в небольшой порции",
            tags = "быстрое,здоровое,веганское,вегетарианское"
        ),
        createRecipe(
            name = "Творог с медом и орехами",
            category = MealCategory.SNACK,
            calories = 290,
            protein = 20f, fats = 14f, carbs = 22f,
            cookingTime = 5,
            difficulty = Difficulty.EASY,
            ingredients = listOf(
                Ingredient("Творог", "150г", "Молочные продукты"),
                Ingredient("Мед", "1 ст.л.", "Сладости"),
                Ingredient("Грецкие орехи", "20г", "Орехи"),
                Ingredient("Корица", "щепотка", "Специи")
            ),
            instructions = "1. Выложить творог в миску\n2. Полить медом\n3. Посыпать измельченными орехами\n4. Добавить корицу",
            tags = "быстрое,белковое,вегетарианское"
        )
    )

    /**
     * Every argument except description is required, and no entry in getInitialRecipes passes
     * description, so every seeded entity gets the empty default. Calories, protein, fats and
     * carbs are stored exactly as given; nothing here derives calories from the three macro
     * values. The instructions string holds numbered steps joined by "\n", so splitting on "\n"
     * yields one step per line. Tags is one comma-separated string with no spaces after the
     * commas, and a tag may itself contain a space, as "азиатская кухня" does, so tags should be
     * split on commas only. Ingredient amounts are free text such as "1/2 шт" or "по вкусу", not
     * numbers.
     */
    private fun createRecipe(
        name: String,
        category: MealCategory,
        calories: Int,
        protein: Float,
        fats: Float,
        carbs: Float,
        cookingTime: Int,
        difficulty: Difficulty,
        ingredients: List<Ingredient>,
        instructions: String,
        tags: String,
        description: String = ""
    ): RecipeEntity {
        // Named arguments make this call independent of the order in which RecipeEntity declares
        // its parameters. Any constructor parameter not named here must have a default value, or
        // this call would not compile. Only the ingredients field is transformed: gson.toJson
        // turns the list into one JSON array string holding one object per Ingredient, in list
        // order. For example, the four ingredients of "Овсянка с ягодами" become an array of four
        // objects, the first holding "Овсяные хлопья", "80г" and "Крупы". An empty list would
        // become "[]". Because that string carries no type information, reading it back needs the
        // element type supplied.
        return RecipeEntity(
            name = name,
            category = category,
            description = description,
            calories = calories,
            protein = protein,
            fats = fats,
            carbs = carbs,
            cookingTime = cookingTime,
            difficulty = difficulty,
            ingredients = gson.toJson(ingredients),
            instructions = instructions,
            tags = tags
        )
    }
}
